/*
 * Three event value types, with the lowercase strings that getInstance parses.
 */
package com.ixtafen.mcdonalds.android.models.events;

public enum EventValueType {

    NORMAL,

    DOUBLE,

    INACTIVE;

    public static final String STRING_NORMAL = "normal";

    public static final String STRING_DOUBLE = "double";

    public static final String STRING_INACTIVE = "inactive";

    /**
     * Matching ignores case, so "Double" gives DOUBLE; null or any unmatched string yields
     * INACTIVE rather than failing.
     */
    public static EventValueType getInstance(String type) {

        return STRING_NORMAL.equalsIgnoreCase(type) ?
                NORMAL : STRING_DOUBLE.equalsIgnoreCase(type) ?
                DOUBLE : INACTIVE;

    }
}
