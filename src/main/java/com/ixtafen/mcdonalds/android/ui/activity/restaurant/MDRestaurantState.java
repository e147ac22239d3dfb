/*
 * Maps each screen state of the restaurant page to one layout object and forwards every layout
 * call to it, so callers change behaviour by changing the enum value. Each constant builds its
 * layout once and keeps it as long as the enum is loaded. The layouts shown keep no fields and
 * read and change UI state only through the MDRestaurantComponents argument they are given.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant;

import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts.MDRestaurantLayout;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts.MDRestaurantLayoutHybrid;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts.MDRestaurantLayoutList;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts.MDRestaurantLayoutMap;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts.MDRestaurantLayoutSearch;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

/**
 * Defines the different states that the user interface may have.
 */
public enum MDRestaurantState implements MDRestaurantLayout {

    /** Layout showing both list and map */
    Hybrid(new MDRestaurantLayoutHybrid()),

    /** Layout showing just the map */
    Map(new MDRestaurantLayoutMap()),

    /** Layout showing just a list */
    List(new MDRestaurantLayoutList()),

    /** Layout showing search bar */
    Search(new MDRestaurantLayoutSearch());

    /**
     * Receives every forwarded call; it is set only by the constructor.
     */
    private MDRestaurantLayout layoutClass;

    MDRestaurantState(MDRestaurantLayout layoutClass) {
        this.layoutClass = layoutClass;
    }

    @Override
    public void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState) {
        // A null layout turns preparation and layout into no-ops, while the two update methods
        // below forward without this check.
        if (layoutClass != null) {
            layoutClass.prepareComponents(components, currentState);
        }
    }

    @Override
    public void layoutComponents(MDRestaurantComponents components, boolean animated, MDCallback.DefaultNotification completion) {
        if (layoutClass != null) {
            layoutClass.layoutComponents(components, animated, completion);
        }
    }

    @Override
    public void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery) {
        layoutClass.updateWithSearchQuery(components, searchQuery);
    }

    @Override
    public void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results) {
        layoutClass.updateWithSearchResults(components, results);
    }
}
