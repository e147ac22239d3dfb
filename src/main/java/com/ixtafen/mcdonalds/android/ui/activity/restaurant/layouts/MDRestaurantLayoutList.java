/*
 * Lays out the restaurant page as a list, with the results panel expanded to its top position and
 * the filter bar enabled. Search query updates rewrite the drag-bar caption. On devices without
 * Google Play services they also hide the hybrid button wrapper and the drag bar.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts;

import android.graphics.Color;
import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public class MDRestaurantLayoutList implements MDRestaurantLayout {

    public void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState) {
    }

    public void layoutComponents(MDRestaurantComponents components, final boolean animated, MDCallback.DefaultNotification completion) {
        // expand the results panel
        components.restaurantFragment.getResultsPanel().setEnabled(true);
        // The drag bar is shown here even where updateWithSearchQuery hides it, so it stays hidden
        // only if a query update runs after each layout pass.
        components.resultsFragment.getDragBar().setVisibility(View.VISIBLE);
        // Top with offset 0 expands the panel fully; animated decides whether it slides there.
        components.restaurantFragment.getResultsPanel().setPanelOffset(MDSlidingPanelLayout.State.Top, 0, animated);
        components.restaurantFragment.getFilterBar().setVisibility(View.VISIBLE);
        components.restaurantFragment.getHybridButtonWrapper().setVisibility(View.VISIBLE);
        components.restaurantFragment.getCancelButtonWrapper().setVisibility(View.GONE);
        components.restaurantFragment.getSearchBarWrapper().setBackgroundColor(Color.WHITE);
        components.restaurantFragment.getTextEdit().unfocus();

        components.restaurantFragment.getSelectedItemView().setVisibility(View.GONE);

        components.resultsFragment.getNoSearchText().setVisibility(View.GONE);
        components.resultsFragment.getNoResultsText().setVisibility(View.GONE);

        components.restaurantFragment.getFilterBar().setEnabled(true);

        MDCallback.handleCallback(completion);
    }

    public void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery) {
        // Non-empty query text is filled into the caption template; typing "burger" gives that
        // template with "burger" inserted. Null or empty text falls back to the default drag
        // caption.
        if (searchQuery.getTextSearch() != null && searchQuery.getTextSearch().length() > 0) {
            String searchText = components.context.getString(R.string.restaurant_result_drag_search_result, searchQuery.getTextSearch());
            components.resultsFragment.getDragBarText().setText(searchText);
        } else {
            components.resultsFragment.getDragBarText().setText(components.context.getText(R.string.restaurant_result_list_drag));
        }
        // Overrides the VISIBLE values that layoutComponents set for the hybrid wrapper and the
        // drag bar.
        if (!components.hasGooglePlayServices) {
            components.restaurantFragment.getHybridButtonWrapper().setVisibility(View.GONE);
            components.resultsFragment.getDragBar().setVisibility(View.GONE);
        }
    }

    public void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results) {
    }
}
