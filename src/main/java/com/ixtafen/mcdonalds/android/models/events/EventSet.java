/*
 * Groups the events for one loyalty card id: an Events list plus a separately stored default
 * Event. Both references stay null until their setters run.
 */
package com.ixtafen.mcdonalds.android.models.events;

public class EventSet {

    private int loyaltyCardId;

    private Events events;

    private Event defaultEvent;


    public void setLoyaltyCardId(int loyaltyCardId) {
        this.loyaltyCardId = loyaltyCardId;
    }

    public int getLoyaltyCardId() {
        return loyaltyCardId;
    }

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public Event getDefaultEvent() {
        return defaultEvent;
    }

    public void setDefaultEvent(Event defaultEvent) {
        this.defaultEvent = defaultEvent;
    }

}
