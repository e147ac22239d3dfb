/*
 * Turns the event value chosen for a loyalty card's state into an Android drawable resource id.
 * The value text is used as a drawable name and looked up in the package of the app's R class,
 * while each subclass picks the events file that supplies the names.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;
import android.content.res.Resources;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.models.events.EventValue;

/**
 * Provider which retrieves a drawable resource id for events
 * based on a given LoyaltyCard and EventCondition
 */
public abstract class DrawableIdEventsProvider extends EventsProvider<Integer> {
    private static final String filename = "loyaltyCard_image_home.xml";

    public DrawableIdEventsProvider(Context context) {
        super(context);
    }

    @Override
    public Integer getElement(EventCondition eventCondition, LoyaltyCard loyaltyCard) {
        EventValue eventValue = getEventsManager(loyaltyCard).getEventValue(eventCondition);
        String filename = eventValue.getValue();

        Resources resources = getContext().getResources();
        Package packageName = R.class.getPackage();
        // getIdentifier returns 0 when no drawable has that name, so callers get 0 instead of an
        // exception for an unknown value.
        int id = resources.getIdentifier(filename, "drawable", packageName.getName());

        return id;
    }


}
