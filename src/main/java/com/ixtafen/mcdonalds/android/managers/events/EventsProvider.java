/*
 * Base for providers that turn a loyalty card's state into one element taken from the events file
 * named by getFilename. The EventsManager is created lazily on first use with an assets loader and
 * then reused. Its set is reloaded when the provider is asked about a card with a different id.
 */
package com.ixtafen.mcdonalds.android.managers.events;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.models.events.EventCondition;

/**
 * Base provider which retrieves an element for events
 * based on a given LoyaltyCard and EventCondition
 */
public abstract class EventsProvider<T> {

    /**
     * @return the name of the events XML file.
     */
    public abstract String getFilename();

    private String filename = null;
    private final Context context;
    private EventsManager eventsManager;

    public EventsProvider(Context context) {
        // Only the application context is kept, so a provider does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    protected void loadEventsManager(Context context, LoyaltyCard loyaltyCard) {
        EventsLoader loader = new EventsAssetsLoader(getContext());
        setEventsManager(new EventsManager(loader, this.getFilename(), loyaltyCard));
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public Context getContext() {
        return context;
    }

    public EventsManager getEventsManager(LoyaltyCard loyaltyCard) {
        if (eventsManager == null) {
            loadEventsManager(getContext(), loyaltyCard);
        } else if (eventsManager.getEventsSet().getLoyaltyCardId() != loyaltyCard.getId()) {
            eventsManager.loadEventsSet(loyaltyCard);
        }
        return eventsManager;
    }

    public void setEventsManager(EventsManager eventsManager) {
        this.eventsManager = eventsManager;
    }

    public abstract T getElement(EventCondition eventCondition, LoyaltyCard loyaltyCard);

}
