/*
 * Lays out the restaurant page so the map and a partly raised results list show together.
 * layoutComponents shows the drag bar and hides the search-only controls. updateWithSearchResults
 * later sets how far the list is raised from how many restaurants were found.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts;

import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public class MDRestaurantLayoutHybrid implements MDRestaurantLayout {

    public void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState) {
    }

    public void layoutComponents(MDRestaurantComponents components, final boolean animated, MDCallback.DefaultNotification completion) {
        // show the list and map
        components.restaurantFragment.getResultsPanel().setEnabled(true);
        // INVISIBLE rather than GONE hides the filter bar but keeps its space in the layout.
        components.restaurantFragment.getFilterBar().setVisibility(View.INVISIBLE);
        components.restaurantFragment.getHybridButtonWrapper().setVisibility(View.VISIBLE);
        components.restaurantFragment.getCancelButtonWrapper().setVisibility(View.GONE);
        // Zero is a fully transparent ARGB colour, so nothing is painted behind the search bar.
        components.restaurantFragment.getSearchBarWrapper().setBackgroundColor(0);
        components.restaurantFragment.getTextEdit().unfocus();

        components.restaurantFragment.getSelectedItemView().setVisibility(View.GONE);

        // The results fragment may be absent here; the panel and search controls above are updated
        // either way.
        if (components.resultsFragment != null) {
            components.resultsFragment.getNoSearchText().setVisibility(View.GONE);
            components.resultsFragment.getNoResultsText().setVisibility(View.GONE);
            components.resultsFragment.getDragBar().setVisibility(View.VISIBLE);
            components.resultsFragment.getDragBarText().setText(components.context.getText(R.string.restaurant_result_list_drag));
        }

        MDCallback.handleCallback(completion);
    }

    public void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery) {
        components.resultsFragment.getDragBarText().setText(components.context.getText(R.string.restaurant_result_list_drag));
    }

    public void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results) {
        // The list is raised by at most two and a half rows. With 1 restaurant the factor is 1,
        // with 4 it is capped at 2.5, and with none it is 0, so the panel drops to its bottom. For
        // a 96 px item and 4 results the offset is round(96 * 2.5) = 240 px.
        final float factor = Math.min(2.5f, results.getAllRestaurants().size());
        final int itemSize = components.context.getResources().getDimensionPixelSize(R.dimen.restaurants_result_item);
        // Always animated, whatever value of animated the last layout pass used.
        components.restaurantFragment.getResultsPanel().setPanelOffset(MDSlidingPanelLayout.State.Bottom, Math.round(itemSize*factor), true);
    }
}
