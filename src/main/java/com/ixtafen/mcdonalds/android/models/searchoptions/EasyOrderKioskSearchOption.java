/*
 * Filter option that accepts a restaurant when any facility maps to EASY_ORDER_KIOSK. Names are
 * resolved with FacilityFilter.getFacility, so "easy order kiosk" in any letter case matches,
 * while an unknown name resolves to null and is passed over.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class EasyOrderKioskSearchOption extends SearchOption {

    public EasyOrderKioskSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_easy_to_order, R.drawable.filter_easy_order_kiosk, R.drawable.filter_easy_order_kiosk_highlight, active,activeUrl,normalUrl, SearchOption.FacilityFilter.EASY_ORDER_KIOSK.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsEasyOrderKiosk = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.EASY_ORDER_KIOSK) {
                supportsEasyOrderKiosk = true;
                // The first match settles the answer, so the remaining facilities are not checked;
                // with no facilities the method returns false.
                break;
            }
        }

        return supportsEasyOrderKiosk;
    }
}
