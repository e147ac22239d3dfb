package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

/**
 * Listener for clicks on a restaurant.
 */
public interface OnRestaurantClickListener {

    /**
     * Called with the restaurant that was clicked.
     */
    void onRestaurantClick(Restaurant restaurant);
}
