/*
 * Maps an Extra to and from a row with _id, name, description and image columns. setValues copies
 * the four fields into ContentValues, and readCursor reads them back from the cursor's current row
 * under the same names, so a column renamed on one side must be renamed on the other.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ExtrasCursorHelper extends BaseCursorHelper<Extra> {

    @Inject
    public ExtrasCursorHelper() {
    }

    @Override
    public ContentValues setValues(Extra value) {
        ContentValues cv = new ContentValues();
        cv.put("_id", value.id);
        cv.put("name", value.name);
        cv.put("description", value.description);
        cv.put("image", value.image);
        return cv;
    }

    @Override
    public Extra readCursor(Cursor cursor) {
        Extra extra = new Extra();
        // The id is read as an int from the _id column, which matches the value setValues put
        // there.
        extra.id = cursor.getInt(cursor.getColumnIndex("_id"));
        extra.name = cursor.getString(cursor.getColumnIndex("name"));
        extra.description = cursor.getString(cursor.getColumnIndex("description"));
        extra.image = cursor.getString(cursor.getColumnIndex("image"));
        return extra;
    }
}
