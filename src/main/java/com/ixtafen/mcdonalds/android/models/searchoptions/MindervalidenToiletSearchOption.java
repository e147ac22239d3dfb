/*
 * Filter option that accepts a restaurant when any facility maps to MINDERVALIDENTOILET, whose
 * string is "Minder validen toilet" with spaces. Lookup goes through FacilityFilter.getFacility,
 * so letter case does not matter and an unknown name resolves to null and is skipped.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class MindervalidenToiletSearchOption extends SearchOption {

    public MindervalidenToiletSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_mindervaliden_toilet, R.drawable.filter_mindervaliden_toilet, R.drawable.filter_mindervaliden_toilet_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.MINDERVALIDENTOILET.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean filterMatches = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.MINDERVALIDENTOILET) {
                filterMatches = true;
                // A single match suffices, so scanning stops here; no facilities means false.
                break;
            }
        }

        return filterMatches;
    }
}
