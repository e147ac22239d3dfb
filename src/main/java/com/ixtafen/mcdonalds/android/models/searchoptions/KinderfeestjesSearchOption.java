/*
 * Filter option that accepts a restaurant when one of its facilities maps to KINDERFEESTJES. Each
 * name is looked up with FacilityFilter.getFacility, which ignores case and yields null for names
 * outside the enum, so such facilities never count as a match.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class KinderfeestjesSearchOption extends SearchOption {

    public KinderfeestjesSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_kinderfeestjes, R.drawable.filter_kinderfeestje, R.drawable.filter_kinderfeestje_highlight, active,activeUrl,normalUrl, FacilityFilter.KINDERFEESTJES.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsKinderfeestjes = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.KINDERFEESTJES) {
                supportsKinderfeestjes = true;
                // The loop ends at the first match; an empty facility list returns false.
                break;
            }
        }

        return supportsKinderfeestjes;
    }

}
