/*
 * Holds one map entry that wraps either a single Restaurant or a RestaurantGroup. Each constructor
 * fills one field and leaves the other null, and callers branch on hasRestaurant or
 * hasRestaurantGroup to tell which kind they have.
 */
package com.ixtafen.mcdonalds.android.helpers;

import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.RestaurantGroup;

public class MDMapResult {
    private Restaurant restaurant;
    private RestaurantGroup restaurantGroup;

    public MDMapResult(Restaurant restaurant) {
        this.restaurant = null;
        this.restaurantGroup = null;
        this.restaurant = restaurant;
    }

    public MDMapResult(RestaurantGroup restaurantGroup) {
        this.restaurant = null;
        this.restaurantGroup = null;
        this.restaurantGroup = restaurantGroup;
    }

    public Restaurant getRestaurant() {
        return this.restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public RestaurantGroup getRestaurantGroup() {
        return this.restaurantGroup;
    }

    public void setRestaurantGroup(RestaurantGroup restaurantGroup) {
        this.restaurantGroup = restaurantGroup;
    }

    /**
     * The setters can fill both fields or clear both, so a true result from one check does not by
     * itself rule out the other.
     */
    public boolean hasRestaurant () {
        return this.restaurant != null;
    }

    public boolean hasRestaurantGroup () {
        return this.restaurantGroup != null;
    }
}
