/*
 * Maps ExtraAllergenWrapper objects to and from rows with parent_id, allergens_id, title and type
 * columns. setValues writes the type as the string form of its AllergenType, and readCursor turns
 * that string back through AllergenType.fromType, so both sides depend on the same string form.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.AllergenType;
import com.ixtafen.mcdonalds.database.beans.product.ExtraAllergenWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ExtrasAllergensCursorHelper extends BaseCursorHelper<ExtraAllergenWrapper> {

    @Inject
    public ExtrasAllergensCursorHelper() {
    }

    @Override
    public ContentValues setValues(ExtraAllergenWrapper value) {
        ContentValues cv = new ContentValues();
        cv.put("parent_id", value.parent_id);
        cv.put("allergens_id", value.allergens_id);
        cv.put("title", value.title);
        // A null type is stored as the string of AllergenType.NONE, so this method never writes
        // null into the type column.
        if (value.type != null) {
            cv.put("type", value.type.toString());
        } else {
            cv.put("type", AllergenType.NONE.toString());
        }

        return cv;
    }

    @Override
    public ExtraAllergenWrapper readCursor(Cursor cursor) {
        ExtraAllergenWrapper extraAllergenWrapper = new ExtraAllergenWrapper();
        extraAllergenWrapper.allergens_id = cursor.getInt(cursor.getColumnIndex("allergens_id"));
        extraAllergenWrapper.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
        extraAllergenWrapper.title = cursor.getString(cursor.getColumnIndex("title"));
        // The type string goes through fromType, and how that method treats unknown or null text
        // decides the result.
        extraAllergenWrapper.type = AllergenType.fromType(cursor.getString(cursor.getColumnIndex("type")));
        return extraAllergenWrapper;
    }
}
