/*
 * Maps a NewsItem to and from a row of nine columns: _id, a category name and id, display text, a
 * carousel flag and a sort order. setValues and readCursor name the same columns, so a saved item
 * reads back with the same values.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.ixtafen.mcdonalds.database.beans.NewsItem;

import javax.inject.Inject;

public class NewsCursorHelper extends BaseCursorHelper<NewsItem> {
    @Inject
    public NewsCursorHelper() {
    }

    @Override
    public ContentValues setValues(NewsItem item) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, item.getId());
        values.put("category", item.getCategory());
        values.put("category_id", item.getCategory_id());
        values.put("image", item.getImage());
        values.put("message", item.getMessage());
        // The flag goes into ContentValues as a Boolean, which SQLite stores as the integer 1 for
        // true and 0 for false.
        values.put("show_in_carrousel", item.isShow_in_carrousel());
        values.put("title", item.getTitle());
        values.put("url", item.getUrl());
        values.put("sort_order", item.getSortOrder());
        return values;
    }

    @Override
    public NewsItem readCursor(Cursor cursor) {
        NewsItem item = new NewsItem();
        item.setId(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
        item.setCategory(cursor.getString(cursor.getColumnIndex("category")));
        item.setCategory_id(cursor.getInt(cursor.getColumnIndex("category_id")));
        item.setImage(cursor.getString(cursor.getColumnIndex("image")));
        item.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        // Only a stored 1 becomes true. A row written with true holds 1 and maps back to true,
        // while 0 or any other number, such as 2, maps to false.
        item.setShow_in_carrousel(cursor.getInt(cursor.getColumnIndex("show_in_carrousel")) == 1);
        item.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        item.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        item.setSortOrder(cursor.getInt(cursor.getColumnIndex("sort_order")));
        return item;
    }
}
