/*
 * Stores restaurants in the "restaurants" table and keeps their parking data in step through the
 * injected ParkingFacade. insertRestaurants writes the restaurant rows first, then each
 * restaurant's parking entries keyed by its id. Lookups go through the inherited query with SQL
 * where clauses and bound arguments.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;
import com.ixtafen.mcdonalds.database.model.cursor.RestaurantCursorHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RestaurantFacade extends FacadeBase<Restaurant> {
    @Inject
    public ParkingFacade parkingFacade;

    @Inject
    RestaurantCursorHelper cursorHelper;

    @Inject
    public RestaurantFacade() {
    }

    @Override
    public String getTableName() {
        return "restaurants";
    }

    @Override
    public BaseCursorHelper<Restaurant> getCursorHelper() {
        return cursorHelper;
    }

    @Override
    public boolean exist(Context context, Restaurant restaurant) {
        String clause = "_id = ?";
        String[] arg = {String.valueOf(restaurant.id)};
        // A restaurant counts as stored when some row has its id in the _id column.
        return query(context, clause, arg, null).size() > 0;
    }

    public int insertRestaurants(Context context, List<? extends Restaurant> restaurants) {
        // The count returned comes from this bulk insert alone; parking rows are not included.
        Integer total = insertListItem(context, (List) restaurants);
        for (Restaurant restaurant : restaurants) {
            parkingFacade.insertParkingInfo(context, restaurant.getParkingListWrappers(), restaurant.id);
        }
        return total;
    }

    @Nullable
    public Restaurant getRestaurantByName(Context context, String name) {
        // COLLATE NOCASE makes the match ignore letter case, so "Downtown" finds a row named
        // "downtown". Only the first match is returned, or null when there is none.
        String clause = "name COLLATE NOCASE = ? ";
        String[] arg = {name};
        List<Restaurant> restaurants = query(context, clause, arg, null);
        return restaurants == null || restaurants.isEmpty() ? null : restaurants.get(0);
    }

    public void deleteParkings(Context context) {
        parkingFacade.deleteAll(context);
    }
}
