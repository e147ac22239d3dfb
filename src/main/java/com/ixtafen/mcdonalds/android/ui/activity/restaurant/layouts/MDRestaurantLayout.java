/*
 * Contract each restaurant-page state implements: preparing for a switch, laying out the shared
 * components, and reacting to new search queries and search results.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts;

import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public interface MDRestaurantLayout {
    void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState);
    /**
     * Every implementation in these files ends by passing completion to MDCallback.handleCallback
     * synchronously, even when animated is true.
     */
    void layoutComponents(MDRestaurantComponents components, boolean animated, MDCallback.DefaultNotification completion);
    void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery);
    void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results);
}
