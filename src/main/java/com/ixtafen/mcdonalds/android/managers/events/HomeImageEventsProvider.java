/*
 * Supplies home-screen drawable ids, with names drawn from loyaltyCard_image_home.xml in the
 * card's cache folder or the assets.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

public class HomeImageEventsProvider extends DrawableIdEventsProvider {
    private static final String filename = "loyaltyCard_image_home.xml";

    public HomeImageEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getFilename() {
        return filename;
    }
}
