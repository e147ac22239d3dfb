/*
 * Supplies event content as plain text: the value chosen for the card's state is returned
 * unchanged, from the file that each subclass names.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.models.events.EventValue;

/**
 * Provider which retrieves text for events
 * based on a given LoyaltyCard and EventCondition
 */
public abstract class TextEventsProvider extends EventsProvider<String> {

    public TextEventsProvider(Context context) {
        super(context);
    }

    @Override
    public String getElement(EventCondition eventCondition, LoyaltyCard loyaltyCard) {
        EventValue eventValue = getEventsManager(loyaltyCard).getEventValue(eventCondition);
        // Surrounding whitespace from the XML value element is kept, since the loader stores the
        // raw joined text.
        return eventValue.getValue();
    }

}
