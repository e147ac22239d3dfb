/*
 * Holds one event's data: a default flag, points and card kept as strings, and three lists of
 * event values split by type (inactive, double and normal). getEventValuesByTpe picks one of those
 * lists from an EventValueType, so callers can read or fill the list for a given type without
 * branching on the type themselves.
 */
package com.ixtafen.mcdonalds.android.models.events;

import java.util.ArrayList;
import java.util.List;

public class Event {

    private boolean defaultEvent = false;

    private String points;

    private String card;

    /**
     * The three lists start empty rather than null, so each getter returns a usable list until a
     * setter replaces it.
     */
    private List<EventValue> inactiveEventValues = new ArrayList<EventValue>();

    private List<EventValue> doubleEventValues = new ArrayList<EventValue>();

    private List<EventValue> normalEventValues = new ArrayList<EventValue>();

    public boolean isDefaultEvent() {
        return defaultEvent;
    }

    public void setDefaultEvent(boolean defaultEvent) {
        this.defaultEvent = defaultEvent;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public List<EventValue> getInactiveEventValues() {
        return inactiveEventValues;
    }

    public void setInactiveEventValues(List<EventValue> inactiveEventValues) {
        this.inactiveEventValues = inactiveEventValues;
    }

    public List<EventValue> getDoubleEventValues() {
        return doubleEventValues;
    }

    public void setDoubleEventValues(List<EventValue> doubleEventValues) {
        this.doubleEventValues = doubleEventValues;
    }

    public List<EventValue> getNormalEventValues() {
        return normalEventValues;
    }

    public void setNormalEventValues(List<EventValue> normalEventValues) {
        this.normalEventValues = normalEventValues;
    }

    /**
     * DOUBLE and NORMAL select their own lists; any other value, including INACTIVE and null,
     * falls through to the inactive list. The field itself is returned, so adding to the result
     * changes this event.
     */
    public List<EventValue> getEventValuesByTpe(EventValueType type) {
        return (type == EventValueType.DOUBLE) ?
                getDoubleEventValues() : (type == EventValueType.NORMAL) ?
                getNormalEventValues() :
                getInactiveEventValues();
    }


}
