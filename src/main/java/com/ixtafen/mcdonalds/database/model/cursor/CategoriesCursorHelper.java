/*
 * Maps Categories to and from a row of five columns, storing the id under category_id rather than
 * _id. setValues reads the id through getId(), while readCursor assigns the id field directly. The
 * two stay symmetric only as long as getId returns that field.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.Categories;

import javax.inject.Inject;

public class CategoriesCursorHelper extends BaseCursorHelper<Categories> {
    @Inject
    public CategoriesCursorHelper() {
    }

    @Override
    public ContentValues setValues(Categories item) {
        ContentValues values = new ContentValues();
        values.put("category_id", item.getId());
        values.put("name", item.name);
        values.put("additional_info", item.additional_info);
        values.put("image", item.image);
        values.put("read_more_additional_info_link", item.read_more_additional_info_link);
        return values;
    }

    @Override
    public Categories readCursor(Cursor cursor) {
        Categories item = new Categories();
        // Reads from the cursor's current position. Every column named here must be in the query
        // projection, since a missing one gives -1 from getColumnIndex.
        item.id = cursor.getInt(cursor.getColumnIndex("category_id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.additional_info = cursor.getString(cursor.getColumnIndex("additional_info"));
        item.image = cursor.getString(cursor.getColumnIndex("image"));
        item.read_more_additional_info_link = cursor.getString(cursor.getColumnIndex("read_more_additional_info_link"));
        return item;
    }
}
