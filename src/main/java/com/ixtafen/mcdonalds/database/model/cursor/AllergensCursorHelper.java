/*
 * Converts an Allergen to ContentValues and rebuilds one from the current cursor row. Both
 * directions use the same _id, name and image columns, so a written row reads back with the same
 * fields.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.ixtafen.mcdonalds.database.beans.product.Allergen;

import javax.inject.Inject;

public class AllergensCursorHelper extends BaseCursorHelper<Allergen> {
    @Inject
    public AllergensCursorHelper() {
    }

    @Override
    public ContentValues setValues(Allergen item) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, item.getId());
        values.put("name", item.getName());
        values.put("image", item.getImage());
        return values;
    }

    @Override
    public Allergen readCursor(Cursor cursor) {
        Allergen item = new Allergen();
        // Reads the row the cursor already points at without moving it. A projection missing any
        // of these columns makes getColumnIndex return -1.
        item.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
        item.setName(cursor.getString(cursor.getColumnIndex("name")));
        item.setImage(cursor.getString(cursor.getColumnIndex("image")));
        return item;
    }
}
