/*
 * Parses a query string once into a map and answers key lookups from it.
 */
package com.ixtafen.mcdonalds.android.utility;

import java.util.HashMap;

/**
 * The key=value pairs of a query string such as a card's extended data, read as
 * {@link StringUtility#parseExtendedData} reads them.
 */
public class QueryParamsParse {

    private final HashMap<String, String> values;

    public QueryParamsParse(String query) {
        // The query is parsed only here. Later lookups never read the string again, so the object
        // keeps the values as they were at construction.
        values = StringUtility.parseExtendedData(query);
    }

    /**
     * The value of the key, or null when the query does not hold it.
     */
    public String getValue(String key) {
        return values.get(key);
    }
}
