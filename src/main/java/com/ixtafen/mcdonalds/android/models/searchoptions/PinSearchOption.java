/*
 * Filter option that accepts a restaurant when one of its facilities maps to PIN. Facility names
 * are resolved by FacilityFilter.getFacility, so "PIN" or "pin" both match, while unknown names
 * resolve to null and do not count.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class PinSearchOption extends SearchOption {

    public PinSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_pin, R.drawable.filter_pin, R.drawable.filter_pin_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.PIN.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsPIN = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.PIN) {
                supportsPIN = true;
                // The first match ends the loop; an empty facility list returns false.
                break;
            }
        }

        return supportsPIN;
    }

}
