/*
 * Returns raw value text from pre_checkin_image.xml, because it extends the text provider instead
 * of resolving drawable ids.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

public class PreCheckinImageEventsProvider extends TextEventsProvider {

    public PreCheckinImageEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getFilename() {
        return "pre_checkin_image.xml";
    }
}
