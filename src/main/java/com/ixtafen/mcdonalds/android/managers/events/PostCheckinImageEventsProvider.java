/*
 * Supplies post-check-in drawable ids, with names drawn from post_checkin_image.xml in the card's
 * cache folder or the assets.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

public class PostCheckinImageEventsProvider extends DrawableIdEventsProvider {
    private static final String filename = "post_checkin_image.xml";

    public PostCheckinImageEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getFilename() {
        return filename;
    }
}
