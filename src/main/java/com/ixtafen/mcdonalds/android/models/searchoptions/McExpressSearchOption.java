/*
 * Filter option for restaurants whose kind string parses to KindFilter.EXPRESS.
 */
package com.ixtafen.mcdonalds.android.models.searchoptions;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

public class McExpressSearchOption extends SearchOption {

    public McExpressSearchOption(int index, boolean active, String activeUrl, String normalUrl) {
        super(index, R.string.filter_mcexpress, R.drawable.filter_mcexpress, R.drawable.filter_mcexpress_highlight, active,activeUrl,normalUrl, SearchOption.KindFilter.EXPRESS.getValue());
    }

    @Override
    public boolean acceptsRestaurant(Restaurant restaurant) {

        // fromString accepts "express" or "regulier" in any case; null or any other kind throws
        // IllegalArgumentException out of this method rather than returning false.
        SearchOption.KindFilter kind = SearchOption.KindFilter.fromString(restaurant.getKind());
        return kind == SearchOption.KindFilter.EXPRESS;
    }

}
