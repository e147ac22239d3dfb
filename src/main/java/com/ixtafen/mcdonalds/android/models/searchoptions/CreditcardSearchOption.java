/*
 * Filter option that accepts a restaurant when any of its facilities maps to CREDITCARD. Facility
 * names are resolved with FacilityFilter.getFacility, which ignores case and gives null for names
 * it does not know, so those entries simply fail the comparison.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class CreditcardSearchOption extends SearchOption {

    public CreditcardSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_creditcard, R.drawable.filter_creditcard, R.drawable.filter_creditcard_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.CREDITCARD.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsCreditCard = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.CREDITCARD) {
                supportsCreditCard = true;
                // Stopping at the first match is enough; a restaurant with no facilities returns
                // false.
                break;
            }
        }

        return supportsCreditCard;
    }
}
