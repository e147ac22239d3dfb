/*
 * Filter option that accepts a restaurant when one of its facilities maps to WIFI, whose string is
 * "WiFi". FacilityFilter.getFacility resolves each name ignoring case, so "wifi" also matches, and
 * unknown names become null and are skipped.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Facility;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import java.util.List;

public class WifiSearchOption extends SearchOption {

    public WifiSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_wifi, R.drawable.filter_wifi, R.drawable.filter_wifi_highlight, active,activeUrl,normalUrl, FacilityFilter.WIFI.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        boolean supportsWifi = false;

        List<Facility> facilities = restaurant.getFacilities();
        for (Facility facility : facilities) {

            SearchOption.FacilityFilter facilityFilter = SearchOption.FacilityFilter.getFacility(facility.getName());
            if (facilityFilter == SearchOption.FacilityFilter.WIFI) {
                supportsWifi = true;
                // The first match ends the scan; a restaurant without facilities returns false.
                break;
            }
        }

        return supportsWifi;
    }
}
