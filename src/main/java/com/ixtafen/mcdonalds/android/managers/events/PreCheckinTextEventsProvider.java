/*
 * Supplies pre-check-in text chosen for the card's state from pre_checkin_text.xml, read from the
 * cache or the assets.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

public class PreCheckinTextEventsProvider extends TextEventsProvider {

    public PreCheckinTextEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getFilename() {
        return "pre_checkin_text.xml";
    }
}
