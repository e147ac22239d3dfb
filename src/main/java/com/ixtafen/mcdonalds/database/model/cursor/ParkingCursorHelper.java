/*
 * Maps ParkingWrapper objects to and from database rows. setValues puts eight fields into a
 * ContentValues under column names, and readCursor reads the same eight columns from the cursor's
 * current row into a new ParkingWrapper. The two methods share only these column-name strings, so
 * renaming a column in one without the other breaks the round trip.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.restaurant.ParkingWrapper;

import javax.inject.Inject;

public class ParkingCursorHelper extends BaseCursorHelper<ParkingWrapper>{

    @Inject
    public ParkingCursorHelper(){}

    public ContentValues setValues(ParkingWrapper value){
        ContentValues values = new ContentValues();
        values.put("parking_id", value.parking_id);
        values.put("parent_id", value.parent_id);
        values.put("name", value.name);
        values.put("street", value.street);
        values.put("zipcode", value.zipcode);
        values.put("city", value.city);
        values.put("latitude", value.latitude);
        values.put("longitude", value.longitude);
        return values;
    }

    /**
     * Reads only the row the cursor is on; the caller positions the cursor and must not pass one
     * that is before the first row or after the last.
     */
    public ParkingWrapper readCursor(Cursor cursor){
        ParkingWrapper value = new ParkingWrapper();
        value.parking_id = cursor.getInt(cursor.getColumnIndex("parking_id"));
        value.parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
        value.name = cursor.getString(cursor.getColumnIndex("name"));
        value.street = cursor.getString(cursor.getColumnIndex("street"));
        value.zipcode = cursor.getString(cursor.getColumnIndex("zipcode"));
        value.city = cursor.getString(cursor.getColumnIndex("city"));
        value.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        value.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        return value;
    }
}
