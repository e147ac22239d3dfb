/*
 * Abstract row mapper: subclasses turn one bean into ContentValues and read one bean back from the
 * current cursor row, and the base class converts a whole list for a bulk insert.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

/**
 * Maps one bean type to and from a table row.
 */
public abstract class BaseCursorHelper<T> {

    public abstract ContentValues setValues(T value);

    /**
     * Reads the row the cursor is positioned on.
     */
    public abstract T readCursor(Cursor cursor);

    /**
     * One set of values per item, in list order, for a bulk insert.
     */
    public ContentValues[] setValuesArray(List<? extends T> list) {
        // Index i of the array holds the values for list item i, so the rows keep the list's
        // order; an empty list gives an empty array.
        ContentValues[] values = new ContentValues[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = setValues(list.get(i));
        }
        return values;
    }
}
