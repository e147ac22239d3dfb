/*
 * Groups restaurants, optionally under a city name, and derives map positions from their
 * coordinates: an average point via getRestaurantGroupLatLng and a bounding-box centre via
 * getLocation.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public class RestaurantGroup {

    private String mCity;

    private ArrayList<Restaurant> mRestaurants = new ArrayList<>();

    public RestaurantGroup() {

    }

    public RestaurantGroup(Restaurant restaurant) {

        mCity = restaurant.getCity();
        mRestaurants.add(restaurant);
    }

    public RestaurantGroup(String city) {
        mCity = city;
    }

    public RestaurantGroup(String city, Restaurant restaurant) {

        mCity = city;
        mRestaurants.add(restaurant);
    }

    /**
     * Copies the given list, so later changes to the argument do not reach the group; the city
     * stays null.
     */
    public RestaurantGroup(ArrayList<Restaurant> restautants) {
        mRestaurants = new ArrayList<>(restautants);
    }

    /**
     * Arithmetic mean of the coordinates: restaurants at latitudes 50 and 52 give 51. With no
     * restaurants both sums are divided by zero, which gives NaN.
     */
    public LatLng getRestaurantGroupLatLng() {

        double lat = 0;
        double lng = 0;
        int i = 0;

        for (Restaurant rest : mRestaurants) {
            lat += rest.getLatitude();
            lng += rest.getLongitude();
            i ++;
        }

        lat /= (double) i;
        lng /= (double) i;

        return new LatLng(lat, lng);
    }

    /**
     * Centre of the bounding box, not the mean: latitudes 50, 50 and 53 give 51.5 here but 51 from
     * getRestaurantGroupLatLng.
     */
    public Location getLocation()
    {
        return getCenter(getRestaurantGroupLatLngBounds());
    }

    /**
     * Halves the sum of the corner latitudes and the sum of the corner longitudes; the Location
     * gets an empty provider name.
     */
    public static Location getCenter(LatLngBounds llb) {
        double n = llb.northeast.latitude;
        double e = llb.northeast.longitude;
        double s = llb.southwest.latitude;
        double w = llb.southwest.longitude;

        double lat = (n + s) / 2;
        double lon = (e + w) / 2;

        Location loc = new Location("");

        loc.setLatitude(lat);
        loc.setLongitude(lon);

        return loc;
    }

    /**
     * LatLngBounds.Builder.build needs at least one included point, so an empty group cannot
     * produce bounds.
     */
    public LatLngBounds getRestaurantGroupLatLngBounds() {

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (Restaurant rest : mRestaurants) {
            builder.include(rest.getRestaurantLatLng());
        }

        return builder.build();
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public ArrayList<Restaurant> getRestaurants() {
        return mRestaurants;
    }

    public void setRestaurants(ArrayList<Restaurant> restautants) {
        this.mRestaurants = restautants;
    }

    public void addRestaurant(Restaurant restaurant) {
        mRestaurants.add(restaurant);
    }

    public int getCount() {
        return mRestaurants.size();
    }
}
