/*
 * Maps a FacilityItem to and from four text columns: the item's name is stored under title, with
 * three image strings beside it. No id column is involved, so items read back carry no key from
 * this helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.restaurant.FacilityItem;

import javax.inject.Inject;

public class FacilitiesCursorHelper extends BaseCursorHelper<FacilityItem> {
    @Inject
    public FacilitiesCursorHelper() {
    }

    @Override
    public ContentValues setValues(FacilityItem item) {
        ContentValues values = new ContentValues();
        values.put("title", item.name);
        values.put("img_detail", item.imageDetail);
        values.put("img_filter", item.imageFilter);
        values.put("img_filter_active", item.imageFilterActive);
        return values;
    }

    @Override
    public FacilityItem readCursor(Cursor cursor) {
        FacilityItem item = new FacilityItem();
        // Reads the row at the cursor's current position. The column names must match the ones
        // written in setValues, such as name stored under title.
        item.name = cursor.getString(cursor.getColumnIndex("title"));
        item.imageDetail = cursor.getString(cursor.getColumnIndex("img_detail"));
        item.imageFilter = cursor.getString(cursor.getColumnIndex("img_filter"));
        item.imageFilterActive = cursor.getString(cursor.getColumnIndex("img_filter_active"));
        return item;
    }
}
