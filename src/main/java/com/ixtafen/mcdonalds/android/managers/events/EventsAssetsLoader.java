/*
 * Loads an events set for a loyalty card, preferring a per-card XML file in the app cache and
 * falling back to the bundled asset of the same name.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.models.events.EventSet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EventsAssetsLoader extends EventsLoader {

    public EventsAssetsLoader(Context context) {
        super(context);
    }

    @Override
    public EventSet load(String filename, LoyaltyCard loyaltyCard) {
        EventSet eventSet = null;

        File directoryfile = new File(getDirectoryPath(loyaltyCard));
        File file = new File(directoryfile, filename);

        if (file.exists()) {
            eventSet = EventXmlLoader.loadFile(file);
        }

        // A missing cache file and one that fails to parse both fall back here; a missing asset
        // becomes a RuntimeException instead of a null result.
        if (eventSet == null) {
            try {
                InputStream is = getContext().getAssets().open(filename);
                eventSet = EventXmlLoader.load(is);
            } catch (IOException e) {
                throw new RuntimeException("Can't find asset " + filename);
            }
        }

        return eventSet;
    }

    private String getDirectoryPath(LoyaltyCard loyaltyCard) {
        // Joins the cache dir, the XML path prefix, a separator and the card id, so for id 42 the
        // path ends in "/42".
        return getContext().getCacheDir() + AppDefinitions.XML_PATH_PREFIX + File.separator + Integer.toString(loyaltyCard.getId());
    }

}
