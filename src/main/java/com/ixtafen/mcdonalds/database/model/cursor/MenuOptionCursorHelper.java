/*
 * Maps a MenuOptionWrapper to and from a row holding a text name, a text type and four integer
 * ids, writing the wrapper's id to group_id. setValues and readCursor use the same six column
 * names, so a row written here reads back into the same set of fields.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.MenuOptionWrapper;

import javax.inject.Inject;

public class MenuOptionCursorHelper extends BaseCursorHelper<MenuOptionWrapper> {
    @Inject
    public MenuOptionCursorHelper() {
    }

    @Override
    public ContentValues setValues(MenuOptionWrapper item) {
        ContentValues values = new ContentValues();
        values.put("group_id", item.id);
        values.put("parent_id", item.parent_id);
        values.put("name", item.name);
        values.put("option_id", item.option_id);
        values.put("product_id", item.product_id);
        values.put("type", item.type);
        return values;
    }

    @Override
    public MenuOptionWrapper readCursor(Cursor cursor) {
        MenuOptionWrapper item = new MenuOptionWrapper();
        // Columns are looked up by name, so their order in the projection does not matter, but all
        // six must be present.
        item.id = cursor.getInt(cursor.getColumnIndex("group_id"));
        item.name = cursor.getString(cursor.getColumnIndex("name"));
        item.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
        item.option_id = cursor.getInt(cursor.getColumnIndex("option_id"));
        item.product_id = cursor.getInt(cursor.getColumnIndex("product_id"));
        item.type = cursor.getString(cursor.getColumnIndex("type"));
        return item;
    }
}
