/*
 * Filter option whose facility name is supplied by the caller instead of coming from
 * FacilityFilter. A restaurant is accepted when any facility's raw name equals that string
 * ignoring case; an empty facility list gives false.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class DynamicOption extends SearchOption {

    String optionType = "";

    public DynamicOption(int index, boolean active, String activeUrl, String normalUrl, String type) {
        // One drawable id is passed for both the normal and highlighted states, and the caller's
        // type also becomes the option's value.
        super(index, R.string.filter_all, R.drawable.filter_mcexpress, R.drawable.filter_mcexpress, active,activeUrl,normalUrl, type);
        optionType = type;
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean dynamicFilter = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {
            if (facility.getName().equalsIgnoreCase(optionType)) {
                dynamicFilter = true;
                break;
            }
        }

        return dynamicFilter;
    }


}
