/*
 * Holds the filter settings for a restaurant search and decides, one restaurant at a time, whether
 * it matches. acceptRestaurant applies the checks in order: the map region when searchInRegion is
 * set, then every SearchOption, then a case-insensitive text match on name or city. A restaurant
 * is accepted only if it passes each enabled check. Callers change the settings through the
 * setters between calls.
 */
package com.ixtafen.mcdonalds.android.helpers;

import android.content.Context;

import com.google.android.gms.maps.model.LatLngBounds;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class MDRestaurantSearchQuery {
    private boolean searchInRegion;
    private LatLngBounds searchRegion;
    private String textSearch;
    private List<SearchOption> searchOptions;

    /**
     * -1 means no product is selected, and filerRestaurantByProduct skips its check for that
     * value.
     */
    private int idProduct;

    private List<Integer> restaurantAssortment;

    private Context context;

    public MDRestaurantSearchQuery(Context context) {
        this.searchInRegion = false;
        this.searchRegion = null;
        this.textSearch = "";
        this.searchOptions = null;
        this.idProduct = -1;
        this.context = null;
        this.restaurantAssortment = new ArrayList<>();
        this.context = context;
    }

    /**
     * Example: textSearch "Par" lowercases to "par", so a restaurant whose lowercase city is
     * "paris" is accepted even when its name does not contain it. A null or empty textSearch skips
     * the text check.
     */
    public boolean acceptRestaurant(Restaurant restaurant) {
        boolean accept = true;
        // searchRegion is read only when searchInRegion is true, so setSearchRegion must be called
        // before region search is turned on.
        if (this.searchInRegion && !this.searchRegion.contains(restaurant.getRestaurantLatLng())) {
            accept = false;
        }
        if (accept) {
            accept = this.filerRestaurant(restaurant);
        }
        if (accept && this.textSearch != null && this.textSearch.length() != 0) {
            if (restaurant.getNameLowerCase().contains(this.textSearch.toLowerCase())) {
                accept = true;
            } else if (restaurant.getCityLowerCase().contains(this.textSearch.toLowerCase())) {
                accept = true;
            } else {
                accept = false;
            }
        }
        return accept;
    }

    /**
     * Null searchOptions means no option filter. Otherwise the loop stops at the first option that
     * rejects the restaurant, and later options are not consulted.
     */
    private boolean filerRestaurant (Restaurant restaurant) {
        boolean accept = true;
        if (this.searchOptions != null) {
            for (SearchOption option : this.searchOptions) {
                if (!option.acceptsRestaurant(restaurant)) {
                    accept = false;
                    break;
                }
            }
        }
        return accept;
    }

    /**
     * Uses the idProduct argument, not the field. -1 disables the check; for any other value it
     * returns false when restaurantAssortment contains the restaurant's id and true otherwise.
     */
    private boolean filerRestaurantByProduct (Restaurant restaurant, int idProduct) {
        boolean accept = true;
        if (idProduct != -1) {
            if (this.restaurantAssortment.contains(restaurant.getId())) {
                accept = false;
            } else {
                accept = true;
            }
        }
        return accept;
    }

    public boolean isSearchInRegion() {
        return this.searchInRegion;
    }

    public void setSearchInRegion(boolean searchInRegion) {
        this.searchInRegion = searchInRegion;
    }

    public LatLngBounds getSearchRegion() {
        return this.searchRegion;
    }

    public void setSearchRegion(LatLngBounds searchRegion) {
        this.searchRegion = searchRegion;
    }

    public String getTextSearch() {
        return this.textSearch;
    }

    public void setTextSearch(String textSearch) {
        this.textSearch = textSearch;
    }

    public List<SearchOption> getSearchOptions() {
        return this.searchOptions;
    }

    public int getIdProduct() {
        return this.idProduct;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    /**
     * A null argument is replaced with an empty list, so searchOptions is non-null after this
     * call, and an empty list lets filerRestaurant accept every restaurant.
     */
    public void setSearchOptions(List<SearchOption> options) {
        if (options == null) {
            this.searchOptions = new ArrayList<>();
        } else {
            this.searchOptions = options;
        }
    }
}
