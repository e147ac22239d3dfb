/*
 * Lays out the restaurant page as a map, with the results panel lowered to its bottom position.
 * Whether the panel can be dragged up depends on hasLocation. A selected restaurant gets a 60 dp
 * strip pinned to the bottom, lifted by the drag bar's height. Query updates only rewrite the
 * drag-bar caption, and result updates change nothing.
 */
package com.ixtafen.mcdonalds.android.ui.activity.restaurant.layouts;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchQuery;
import com.ixtafen.mcdonalds.android.helpers.MDRestaurantSearchResult;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantComponents;
import com.ixtafen.mcdonalds.android.ui.activity.restaurant.MDRestaurantState;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

public class MDRestaurantLayoutMap implements MDRestaurantLayout {

    public void prepareComponents(MDRestaurantComponents components, MDRestaurantState currentState) {
    }

    public void layoutComponents(MDRestaurantComponents components, final boolean animated, MDCallback.DefaultNotification completion) {
        // contract the results panel
        if (components.hasLocation) {
            components.restaurantFragment.getResultsPanel().setEnabled(true);
            components.resultsFragment.getDragBar().setVisibility(View.VISIBLE);
        } else {
            components.restaurantFragment.getResultsPanel().setEnabled(false);
            components.resultsFragment.getDragBar().setVisibility(View.GONE);
        }

        // The selected-item strip shows only while selectedRestaurant is set; otherwise it is
        // hidden.
        if (null != components.selectedRestaurant) {
            components.restaurantFragment.getSelectedItemView().setVisibility(View.VISIBLE);

            // Converts 60 dp to pixels for this screen; at a density of 2.0 that gives 120 px.
            int h = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, components.restaurantFragment.getResources().getDisplayMetrics());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    h);
            params.gravity = Gravity.BOTTOM;
            // The bottom margin equals the drag bar's current height, so the strip sits just above
            // the bar. The height is the one measured in the last layout pass, not one reflecting
            // the visibility set just above.
            params.bottomMargin = components.resultsFragment.getDragBar().getHeight();
            components.restaurantFragment.getSelectedItemView().setLayoutParams(params);
        } else {
            components.restaurantFragment.getSelectedItemView().setVisibility(View.GONE);
        }

        // Asks for a new layout pass so the visibility and layout-parameter changes above are
        // applied.
        components.restaurantFragment.getResultsPanel().requestLayout();

        final MDSlidingPanelLayout panel = components.restaurantFragment.getResultsPanel();
        // Bottom with offset 0 lowers the panel completely; animated decides whether it slides
        // there.
        panel.setPanelOffset(MDSlidingPanelLayout.State.Bottom, 0, animated);

        components.restaurantFragment.getFilterBar().setVisibility(View.VISIBLE);
        components.restaurantFragment.getHybridButtonWrapper().setVisibility(View.VISIBLE);
        components.restaurantFragment.getCancelButtonWrapper().setVisibility(View.GONE);
        components.restaurantFragment.getSearchBarWrapper().setBackgroundColor(Color.WHITE);
        components.restaurantFragment.getTextEdit().unfocus();

        components.resultsFragment.getNoSearchText().setVisibility(View.GONE);
        components.resultsFragment.getNoResultsText().setVisibility(View.GONE);

        // Re-enables the filter bar, which the search layout disables while the query is empty.
        components.restaurantFragment.getFilterBar().setEnabled(true);

        MDCallback.handleCallback(completion);
    }

    public void updateWithSearchQuery(MDRestaurantComponents components, MDRestaurantSearchQuery searchQuery) {
        if (searchQuery.getTextSearch() != null && searchQuery.getTextSearch().length() > 0) {
            String searchText = components.context.getString(R.string.restaurant_result_drag_search_result, searchQuery.getTextSearch());
            components.resultsFragment.getDragBarText().setText(searchText);
        } else {
            components.resultsFragment.getDragBarText().setText(components.context.getText(R.string.restaurant_result_list_drag));
        }
    }

    public void updateWithSearchResults(MDRestaurantComponents components, MDRestaurantSearchResult results) {
    }
}
