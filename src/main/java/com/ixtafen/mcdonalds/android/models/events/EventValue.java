/*
 * Pairs a fixed EventValueType, chosen at construction, with a string value that stays null until
 * setValue is called.
 */
package com.ixtafen.mcdonalds.android.models.events;

/**
 * One value of an event for one card state: a text, or the name of an image.
 */
public class EventValue {

    private final EventValueType type;

    private String value;

    public EventValue(EventValueType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
