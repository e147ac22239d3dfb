/*
 * Maps Restaurant objects to and from database rows. setValues copies 46 fields into a
 * ContentValues, and readCursor reads the same 46 columns from the cursor's current row into a new
 * Restaurant, so the column names in the two methods must stay identical. Besides address, contact
 * and location data, each restaurant carries opening hours as strings: four columns per weekday,
 * covering the restaurant and the drive, 28 in all. Two columns are named differently from their
 * fields: id goes to _id and currentDistance to distance.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.restaurant.Restaurant;

import javax.inject.Inject;

public class RestaurantCursorHelper extends BaseCursorHelper<Restaurant> {

    @Inject
    public RestaurantCursorHelper(){}

    /**
     * Builds a fresh ContentValues on each call. value must be non-null, since every line reads
     * one of its fields, and the keys are the column names readCursor later looks up.
     */
    public ContentValues setValues(Restaurant value){
        ContentValues values = new ContentValues();
        // The field id is written under _id, the column readCursor reads it back from.
        values.put("_id", value.id);
        values.put("name", value.name);
        values.put("street", value.street);
        values.put("zipcode", value.zipcode);
        values.put("city", value.city);
        values.put("phone", value.phone);
        values.put("email", value.email);
        values.put("image", value.image);
        values.put("type", value.type);
        values.put("kind", value.kind);
        values.put("website", value.website);
        values.put("latitude", value.latitude);
        values.put("longitude", value.longitude);
        values.put("website_absolute_url", value.website_absolute_url);
        // The column name fascilities is used as spelled and must match readCursor exactly.
        values.put("fascilities", value.fascilities);
        values.put("restaurant_id", value.restaurant_id);
        // Opening hours follow one pattern per weekday: from and till for the restaurant, then
        // drive_from and drive_till for the drive. Monday, for example, uses mon_from, mon_till,
        // mon_drive_from and mon_drive_till, and the same four suffixes repeat for tue through
        // sun.
        values.put("mon_from", value.mon_from);
        values.put("mon_till", value.mon_till);
        values.put("mon_drive_from", value.mon_drive_from);
        values.put("mon_drive_till", value.mon_drive_till);
        values.put("tue_from", value.tue_from);
        values.put("tue_till", value.tue_till);
        values.put("tue_drive_from", value.tue_drive_from);
        values.put("tue_drive_till", value.tue_drive_till);
        values.put("wed_from", value.wed_from);
        values.put("wed_till", value.wed_till);
        values.put("wed_drive_from", value.wed_drive_from);
        values.put("wed_drive_till", value.wed_drive_till);
        values.put("thu_from", value.thu_from);
        values.put("thu_till", value.thu_till);
        values.put("thu_drive_from", value.thu_drive_from);
        values.put("thu_drive_till", value.thu_drive_till);
        values.put("fri_from", value.fri_from);
        values.put("fri_till", value.fri_till);
        values.put("fri_drive_from", value.fri_drive_from);
        values.put("fri_drive_till", value.fri_drive_till);
        values.put("sat_from", value.sat_from);
        values.put("sat_till", value.sat_till);
        values.put("sat_drive_from", value.sat_drive_from);
        values.put("sat_drive_till", value.sat_drive_till);
        values.put("sun_from", value.sun_from);
        values.put("sun_till", value.sun_till);
        values.put("sun_drive_from", value.sun_drive_from);
        values.put("sun_drive_till", value.sun_drive_till);
        values.put("comments", value.comments);
        // currentDistance is stored under the column name distance.
        values.put("distance", value.currentDistance);
        return values;
    }

    /**
     * Reads only the cursor's current row, so the caller must position the cursor first and move
     * it between calls. Each column index is looked up by name on every call, so the column order
     * in the query does not matter as long as every name is present.
     */
    public Restaurant readCursor(Cursor cursor){
        Restaurant value = new Restaurant();
        // id and restaurant_id are read with getInt and latitude and longitude with getDouble.
        // Every other column except distance comes back as a string.
        value.id = cursor.getInt(cursor.getColumnIndex("_id"));
        value.name = cursor.getString(cursor.getColumnIndex("name"));
        value.street = cursor.getString(cursor.getColumnIndex("street"));
        value.zipcode = cursor.getString(cursor.getColumnIndex("zipcode"));
        value.city = cursor.getString(cursor.getColumnIndex("city"));
        value.phone = cursor.getString(cursor.getColumnIndex("phone"));
        value.email = cursor.getString(cursor.getColumnIndex("email"));
        value.image = cursor.getString(cursor.getColumnIndex("image"));
        value.type = cursor.getString(cursor.getColumnIndex("type"));
        value.kind = cursor.getString(cursor.getColumnIndex("kind"));
        value.website = cursor.getString(cursor.getColumnIndex("website"));
        value.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        value.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        value.website_absolute_url = cursor.getString(cursor.getColumnIndex("website_absolute_url"));
        value.fascilities = cursor.getString(cursor.getColumnIndex("fascilities"));
        value.restaurant_id = cursor.getInt(cursor.getColumnIndex("restaurant_id"));
        // The 28 hour columns are read as strings, in the same day order that setValues writes
        // them.
        value.mon_from = cursor.getString(cursor.getColumnIndex("mon_from"));
        value.mon_till = cursor.getString(cursor.getColumnIndex("mon_till"));
        value.mon_drive_from = cursor.getString(cursor.getColumnIndex("mon_drive_from"));
        value.mon_drive_till = cursor.getString(cursor.getColumnIndex("mon_drive_till"));
        value.tue_from = cursor.getString(cursor.getColumnIndex("tue_from"));
        value.tue_till = cursor.getString(cursor.getColumnIndex("tue_till"));
        value.tue_drive_from = cursor.getString(cursor.getColumnIndex("tue_drive_from"));
        value.tue_drive_till = cursor.getString(cursor.getColumnIndex("tue_drive_till"));
        value.wed_from = cursor.getString(cursor.getColumnIndex("wed_from"));
        value.wed_till = cursor.getString(cursor.getColumnIndex("wed_till"));
        value.wed_drive_from = cursor.getString(cursor.getColumnIndex("wed_drive_from"));
        value.wed_drive_till = cursor.getString(cursor.getColumnIndex("wed_drive_till"));
        value.thu_from = cursor.getString(cursor.getColumnIndex("thu_from"));
        value.thu_till = cursor.getString(cursor.getColumnIndex("thu_till"));
        value.thu_drive_from = cursor.getString(cursor.getColumnIndex("thu_drive_from"));
        value.thu_drive_till = cursor.getString(cursor.getColumnIndex("thu_drive_till"));
        value.fri_from = cursor.getString(cursor.getColumnIndex("fri_from"));
        value.fri_till = cursor.getString(cursor.getColumnIndex("fri_till"));
        value.fri_drive_from = cursor.getString(cursor.getColumnIndex("fri_drive_from"));
        value.fri_drive_till = cursor.getString(cursor.getColumnIndex("fri_drive_till"));
        value.sat_from = cursor.getString(cursor.getColumnIndex("sat_from"));
        value.sat_till = cursor.getString(cursor.getColumnIndex("sat_till"));
        value.sat_drive_from = cursor.getString(cursor.getColumnIndex("sat_drive_from"));
        value.sat_drive_till = cursor.getString(cursor.getColumnIndex("sat_drive_till"));
        value.sun_from = cursor.getString(cursor.getColumnIndex("sun_from"));
        value.sun_till = cursor.getString(cursor.getColumnIndex("sun_till"));
        value.sun_drive_from = cursor.getString(cursor.getColumnIndex("sun_drive_from"));
        value.sun_drive_till = cursor.getString(cursor.getColumnIndex("sun_drive_till"));
        value.comments = cursor.getString(cursor.getColumnIndex("comments"));
        // The distance column is read with getInt into currentDistance, the field setValues wrote
        // it from.
        value.currentDistance = cursor.getInt(cursor.getColumnIndex("distance"));
        return value;
    }
}
