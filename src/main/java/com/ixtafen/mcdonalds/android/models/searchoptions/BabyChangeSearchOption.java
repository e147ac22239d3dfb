/*
 * Filter option that accepts a restaurant when one of its facilities maps to BABY_CHANGE. Each
 * facility name goes through FacilityFilter.getFacility, which compares case-insensitively and
 * returns null for unknown names, so unrecognized facilities are skipped and never match.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class BabyChangeSearchOption extends SearchOption {

    public BabyChangeSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_baby_change, R.drawable.filter_baby_change, R.drawable.filter_baby_change_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.BABY_CHANGE.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsBabyChange = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.BABY_CHANGE) {
                supportsBabyChange = true;
                // One match is enough, so the loop stops at the first hit; an empty facility list
                // leaves the result false.
                break;
            }
        }

        return supportsBabyChange;
    }
}
