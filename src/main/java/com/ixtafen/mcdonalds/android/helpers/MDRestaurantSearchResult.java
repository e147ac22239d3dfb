/*
 * Builds the map view of a restaurant search. It keeps a copy of all matched restaurants, turns
 * them into MDMapResult entries and computes two bounding boxes. Up to kGroupingThreshold results
 * get one entry per restaurant; above that, restaurants are grouped by upper-cased city and the
 * largest groups fill at most kGroupingThreshold entries. region covers the map entries,
 * optionally together with the device position from MDLocationManager, while allRestaurantsRegion
 * covers every restaurant. Everything is computed in the constructor, and the setters replace
 * fields without recomputing the regions.
 */
package com.ixtafen.mcdonalds.android.helpers;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.beans.restaurant.RestaurantGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MDRestaurantSearchResult {
    /**
     * This is the cut-off between showing each restaurant on its own and grouping them by city,
     * and it also caps the number of map entries when grouping.
     */
    private static int kGroupingThreshold = 15;
    private ArrayList<Restaurant> allRestaurants;
    private ArrayList<MDMapResult> mapResults;
    private final MDLocationManager locationManager;
    private LatLngBounds region;
    private LatLngBounds allRestaurantsRegion;

    public MDRestaurantSearchResult(MDLocationManager locationManager, ArrayList<Restaurant> results, boolean includeCurrentPosition) {
        this.allRestaurants = null;
        this.mapResults = null;
        this.locationManager = locationManager;
        // Copying the list keeps later changes to the caller's list out of allRestaurants.
        this.allRestaurants = new ArrayList<>(results);
        // Example: 15 results give 15 single entries, while 16 results go through
        // groupsForRestaurants.
        if (results.size() <= MDRestaurantSearchResult.kGroupingThreshold) {
            this.mapResults = new ArrayList<>();
            for (Restaurant restaurant : results) {
                this.mapResults.add(new MDMapResult(restaurant));
            }
        } else {
            this.mapResults = groupsForRestaurants(results);
        }
        // The region is computed from the map entries, so grouped results use group locations and
        // leave out restaurants dropped by the cap. allRestaurantsRegion below covers all of them.
        this.region = regionForResults(this.mapResults, includeCurrentPosition);
        this.allRestaurantsRegion = regionForResults(this.allRestaurants);
    }

    private ArrayList<MDMapResult> groupsForRestaurants(ArrayList<Restaurant> restaurants) {
        // Keys are upper-cased city names, so cities that differ only in case share one group.
        HashMap<String, ArrayList<Restaurant>> results = new HashMap<String, ArrayList<Restaurant>>();
        for (Restaurant restaurant : restaurants) {
            ArrayList<Restaurant> restaurantGroup = results.get(restaurant.getCity().toUpperCase());
            if (restaurantGroup == null) {
                restaurantGroup = new ArrayList<>();
                results.put(restaurant.getCity().toUpperCase(), restaurantGroup);
            }
            restaurantGroup.add(restaurant);
        }
        ArrayList<RestaurantGroup> allGroups = new ArrayList<>();
        for (ArrayList<Restaurant> resultRestaurants : results.values()) {
            RestaurantGroup group = new RestaurantGroup(resultRestaurants);
            allGroups.add(group);
        }
        // Sorts groups by descending restaurant count so the cap keeps the biggest cities. Groups
        // with equal counts have no defined order, because HashMap iteration order is unspecified.
        Collections.sort(allGroups, new Comparator<RestaurantGroup>() {
            @Override
            public int compare(RestaurantGroup o1, RestaurantGroup o2) {
                return o2.getCount() - o1.getCount();
            }
        });
        // Example: with 20 cities, only the 15 largest become entries and the other 5 are left out
        // of mapResults.
        ArrayList<MDMapResult> result = new ArrayList<>(MDRestaurantSearchResult.kGroupingThreshold);
        for (RestaurantGroup group : allGroups) {
            if (result.size() == MDRestaurantSearchResult.kGroupingThreshold) {
                break;
            }
            // A group of one is unwrapped into a single-restaurant entry, so it shows as a plain
            // restaurant rather than a group.
            if (group.getCount() > 1) {
                result.add(new MDMapResult(group));
            }
            else if (group.getCount() == 1) {
                result.add(new MDMapResult(group.getRestaurants().get(0)));
            }
        }
        return result;
    }

    public ArrayList<Restaurant> getAllRestaurants() {
        return this.allRestaurants;
    }

    public void setAllRestaurants(ArrayList<Restaurant> allRestaurants) {
        this.allRestaurants = allRestaurants;
    }

    public ArrayList<MDMapResult> getMapResults() {
        return this.mapResults;
    }

    public void setMapResults(ArrayList<MDMapResult> mapResults) {
        this.mapResults = mapResults;
    }

    public LatLngBounds getRegion() {
        return this.region;
    }

    public void setRegion(LatLngBounds region) {
        this.region = region;
    }

    public LatLngBounds getAllRestaurantsRegion() {
        return this.allRestaurantsRegion;
    }

    /**
     * Grows a box from the first restaurant's location by taking the min and max of every later
     * latitude and longitude. An empty list leaves all bounds at 0.0, giving a point box at 0,0.
     * Longitudes are compared as plain numbers.
     */
    public LatLngBounds regionForResults(ArrayList<Restaurant> results) {
        double lonMin = 0.0;
        double lonMax = 0.0;
        double latMin = 0.0;
        double latMax = 0.0;
        Location coord;
        boolean hasLocation = false;
        for (Restaurant restaurant : results) {
            coord = restaurant.getLocation();
            if (!hasLocation) {
                hasLocation = true;
                lonMin = coord.getLongitude();
                lonMax = lonMin;
                latMin = coord.getLatitude();
                latMax = latMin;
            }
            else {
                lonMin = Math.min(lonMin, coord.getLongitude());
                lonMax = Math.max(lonMax, coord.getLongitude());

                latMin = Math.min(latMin, coord.getLatitude());
                latMax = Math.max(latMax, coord.getLatitude());
            }
        }
        LatLng southwest = new LatLng(latMin, lonMin);
        LatLng northeast = new LatLng(latMax, lonMax);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * Runs the same min and max scan over map entries, taking each entry's restaurant or group
     * location. When includeCurrentPositionInRegion is set and a current location exists, the box
     * is seeded with that position so it stays inside. With no position and no entries the box
     * sits at 0,0.
     */
    public LatLngBounds regionForResults (ArrayList<MDMapResult> results, boolean includeCurrentPositionInRegion) {
        double lonMin = 0.0;
        double lonMax = 0.0;
        double latMin = 0.0;
        double latMax = 0.0;
        boolean hasLocation = false;
        Location coord;
        // getCurrentLocation is called again for each coordinate read below, and this null check
        // guards those reads.
        if (includeCurrentPositionInRegion && this.locationManager.getCurrentLocation() != null) {
            hasLocation = true;
            lonMin = this.locationManager.getCurrentLocation().getLongitude();
            lonMax = lonMin;
            latMin = this.locationManager.getCurrentLocation().getLatitude();
            latMax = latMin;
        }
        for (MDMapResult mapresult : results) {
            coord = null;
            if (mapresult.hasRestaurant()) {
                coord = mapresult.getRestaurant().getLocation();
            }
            else if (mapresult.hasRestaurantGroup()) {
                coord = mapresult.getRestaurantGroup().getLocation();
            }
            if (!hasLocation) {
                hasLocation = true;
                lonMin = coord.getLongitude();
                lonMax = lonMin;
                latMin = coord.getLatitude();
                latMax = latMin;
            }
            else {
                lonMin = Math.min(lonMin, coord.getLongitude());
                lonMax = Math.max(lonMax, coord.getLongitude());

                latMin = Math.min(latMin, coord.getLatitude());
                latMax = Math.max(latMax, coord.getLatitude());
            }
        }
        LatLng southwest = new LatLng(latMin, lonMin);
        LatLng northeast = new LatLng(latMax, lonMax);
        return new LatLngBounds(southwest, northeast);
    }
}
