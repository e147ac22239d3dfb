/*
 * Filter option for restaurants whose type string parses to TypeFilter.MCDRIVE.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class McDriveSearchOption extends SearchOption {

    public McDriveSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_mcdrive, R.drawable.filter_mcdrive, R.drawable.filter_mcdrive_highlight, active,activeUrl,normalUrl, TypeFilter.MCDRIVE.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        // getType ignores case but throws IllegalArgumentException for a null or unrecognized
        // type, so such a restaurant makes this method throw instead of returning false.
        SearchOption.TypeFilter type = SearchOption.TypeFilter.getType(restaurant.getType());
        return type == SearchOption.TypeFilter.MCDRIVE;
    }
}
