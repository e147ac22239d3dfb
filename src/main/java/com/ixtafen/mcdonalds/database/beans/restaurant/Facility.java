/*
 * Holds a facility name and a list of restaurants linked to it; only the name passes through the
 * data-string form, so a facility rebuilt by createFromDataString starts with an empty restaurant
 * list.
 */
package com.ixtafen.mcdonalds.database.beans.restaurant;

import java.util.ArrayList;

public class Facility {

    private String mName = "";

    private ArrayList<Restaurant> mRestaurants = new ArrayList<Restaurant>();

    /**
     * Builds a facility whose only state is the given name; the inverse of toDataString.
     */
    public static Facility createFromDataString(String name)
    {
        Facility inst = new Facility();
        inst.setName(name);
        return inst;
    }

    public String toDataString()
    {
        return mName;
    }

    public void clearRestaurants()
    {
        mRestaurants.clear();
    }

    public void addRestaurant(Restaurant restaurant)
    {
        mRestaurants.add(restaurant);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public ArrayList<Restaurant> getRestaurants() {
        return mRestaurants;
    }

    public void setRestaurants(ArrayList<Restaurant> restaurants) {
        this.mRestaurants = restaurants;
    }

    @Override
    public String toString() {
        return "Facility{" +
                ", mName='" + mName + '}';
    }

}
