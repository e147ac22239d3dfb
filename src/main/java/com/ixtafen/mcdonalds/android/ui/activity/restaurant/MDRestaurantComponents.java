package com.ixtafen.mcdonalds.android.ui.activity.restaurant;

import android.content.Context;

import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.restaurants.MDRestaurantResultsFragment;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

/**
 * Container class that contains (certain) references to components in the user interface
 * that must be updated when the state of the restaurant page changes.
 */
public class MDRestaurantComponents {

    /** Context, may be destroyed at any time */
    public Context context;

    /** Component representing map or list of restaurants */
    public MDRestaurantFragment restaurantFragment;

    /** Whether the phone should show the list overlay */
    public boolean hasGooglePlayServices = false;

    /** Whether the phone knows its current location */
    public boolean hasLocation;

    /** List of search results */
    public MDRestaurantResultsFragment resultsFragment;

    /** Whether search has been used */
    public boolean hasSearchResults = false;

    /** Selected restaurant in map mode */
    public Restaurant selectedRestaurant;
}
