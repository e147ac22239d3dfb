/*
 * Maps ExtraNutritionWrapper objects to and from rows that carry a parent_id. readCursor fills a
 * new wrapper from the cursor's current row using the same six column names that setValues writes.
 * Every field except parent_id is read as text.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.product.ExtraNutritionWrapper;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import javax.inject.Inject;

public class ExtrasNutritionCursorHelper extends BaseCursorHelper<ExtraNutritionWrapper> {

    @Inject
    public ExtrasNutritionCursorHelper() {
    }

    @Override
    public ContentValues setValues(ExtraNutritionWrapper value) {
        ContentValues cv = new ContentValues();
        cv.put("parent_id", value.parent_id);
        cv.put("name", value.name);
        cv.put("adh", value.adh);
        cv.put("portion", value.portion);
        cv.put("unit", value.unit);
        cv.put("percentage", value.percentage);
        return cv;
    }

    @Override
    public ExtraNutritionWrapper readCursor(Cursor cursor) {
        ExtraNutritionWrapper extraNutrition = new ExtraNutritionWrapper();
        // parent_id is the only column read with getInt, and no _id column is written or read, so
        // the parent reference is the wrapper's only identifier.
        extraNutrition.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
        extraNutrition.name = cursor.getString(cursor.getColumnIndex("name"));
        extraNutrition.adh = cursor.getString(cursor.getColumnIndex("adh"));
        extraNutrition.portion = cursor.getString(cursor.getColumnIndex("portion"));
        extraNutrition.unit = cursor.getString(cursor.getColumnIndex("unit"));
        // percentage is read as a string, so any formatting kept in the stored text reaches the
        // wrapper unchanged.
        extraNutrition.percentage = cursor.getString(cursor.getColumnIndex("percentage"));

        return extraNutrition;
    }
}
