/*
 * Filter option that accepts every restaurant regardless of its data. It is built with null active
 * and normal URLs and an empty value string.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class AllSearchOption extends SearchOption {

    public AllSearchOption(int index, boolean active) {
        super(index, R.string.filter_all, R.drawable.filter_reset, R.drawable.filter_all_highlight, active,null,null,"");
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {
        return true;
    }
}
