/*
 * Filter option that accepts a restaurant when Restaurant.isOpen is true for either the instore or
 * the mcdrive type string.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class NuOpenSearchOption extends SearchOption {

    public NuOpenSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_nu_open, R.drawable.filter_nu_open, R.drawable.filter_nu_open_highlight, active,activeUrl,normalUrl, SearchOption.TypeFilter.INSTORE.getValue());
    }


    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        // The instore check runs first, and the mcdrive check only runs when it is false; the
        // option's value is the instore string even though both are checked.
        return restaurant.isOpen(TypeFilter.INSTORE.getValue()) || restaurant.isOpen(TypeFilter.MCDRIVE.getValue());
    }

}
