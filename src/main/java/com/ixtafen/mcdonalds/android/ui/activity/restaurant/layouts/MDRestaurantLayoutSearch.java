/*
 * Lays out the restaurant page for typing a search. The results panel is expanded and disabled,
 * the cancel button replaces the hybrid button, and the text field gets focus. Query updates turn
 * a hint and the filter bar on or off depending on whether any text was typed. Result updates show
 * or hide a no-results message.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts;

import android.graphics.Color;
import android.view.View;

import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public class MDRestaurantLayoutSearch implements MDRestaurantLayout {

    public void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState) {
    }

    public void layoutComponents(MDRestaurantComponents components, final boolean animated, MDCallback.DefaultNotification completion) {
        // expand the results panel and focus the search field
        components.restaurantFragment.getResultsPanel().setEnabled(false);
        components.restaurantFragment.getResultsPanel().setPanelOffset(MDSlidingPanelLayout.State.Top, 0, animated);
        components.restaurantFragment.getFilterBar().setVisibility(View.VISIBLE);
        components.restaurantFragment.getHybridButtonWrapper().setVisibility(View.GONE);
        components.restaurantFragment.getCancelButtonWrapper().setVisibility(View.VISIBLE);
        components.restaurantFragment.getSearchBarWrapper().setBackgroundColor(Color.WHITE);
        // The only layout that focuses the text field; the hybrid, list and map layouts call
        // unfocus.
        components.restaurantFragment.getTextEdit().focus();

        components.restaurantFragment.getSelectedItemView().setVisibility(View.GONE);

        components.resultsFragment.getDragBar().setVisibility(View.GONE);

        MDCallback.handleCallback(completion);
    }

    public void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery) {
        // An empty query shows the no-search hint and disables the filter bar; any typed text
        // hides the hint and enables the bar again.
        if (searchQuery.getTextSearch().length() == 0) {
            components.resultsFragment.getNoSearchText().setVisibility(View.VISIBLE);
            components.restaurantFragment.getFilterBar().setEnabled(false);
        } else {
            components.resultsFragment.getNoSearchText().setVisibility(View.GONE);
            components.restaurantFragment.getFilterBar().setEnabled(true);
        }
    }

    public void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results) {
        // Zero restaurants shows the no-results message; any other count hides it.
        if (results.getAllRestaurants().size() == 0) {
            components.resultsFragment.getNoResultsText().setVisibility(View.VISIBLE);
        } else {
            components.resultsFragment.getNoResultsText().setVisibility(View.GONE);
        }
    }
}
