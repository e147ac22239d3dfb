/*
 * Base for events-set loaders, holding the Context that subclasses use to reach files and assets;
 * load maps a file name and loyalty card to an EventSet.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.models.events.EventSet;

public abstract class EventsLoader {
    private final Context context;

    public EventsLoader(Context context) {
        this.context = context;
    }

    public abstract EventSet load(String resources, LoyaltyCard loyaltyCard);

    public Context getContext() {
        return context;
    }
}
