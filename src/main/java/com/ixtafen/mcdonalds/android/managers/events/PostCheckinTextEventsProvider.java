/*
 * Supplies post-check-in text chosen for the card's state from post_checkin_text.xml, read from
 * the cache or the assets.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

public class PostCheckinTextEventsProvider extends TextEventsProvider {

    public PostCheckinTextEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getFilename() {
        return "post_checkin_text.xml";
    }
}
