/*
 * Filter option that accepts a restaurant when any of its facilities maps to PLAYPLACE. Every name
 * is resolved with FacilityFilter.getFacility, which compares ignoring case and returns null for
 * names it does not know, so those facilities are ignored.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class PlayplaceSearchOption extends SearchOption {

    public PlayplaceSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_playplace, R.drawable.filter_playplace, R.drawable.filter_playplace_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.PLAYPLACE.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsPlayplace = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.PLAYPLACE) {
                supportsPlayplace = true;
                // Stopping at the first match is enough; with no facilities the result stays
                // false.
                break;
            }
        }

        return supportsPlayplace;
    }

}
