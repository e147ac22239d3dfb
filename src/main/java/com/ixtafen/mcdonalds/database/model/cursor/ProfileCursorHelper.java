/*
 * Converts Profile objects to ContentValues and rebuilds them from a cursor row, using the same
 * column names both ways. The birthday is stored as epoch milliseconds and the account type as its
 * enum constant name, so both are converted on the way in and out.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.account.Profile;

import java.util.Date;

import javax.inject.Inject;

public class ProfileCursorHelper extends BaseCursorHelper<Profile> {

    @Inject
    public ProfileCursorHelper(){
    };

    @Override
    public ContentValues setValues(Profile value) {
        ContentValues values = new ContentValues();
        values.put("name", value.name);
        values.put("surname", value.surname);
        // A null birthday is skipped, so no birthday entry is written in that case.
        if(value.birthday != null)
            values.put("birthday", value.birthday.getTime());
        values.put("email", value.email);
        values.put("zipcode", value.zipcode);
        values.put("gender", value.gender);
        values.put("token", value.token);
        // The url_photo field goes under the column name photo, the name readCursor reads it from.
        values.put("photo", value.url_photo);
        // type must be non-null, since name() is called on it.
        values.put("type_account", value.type.name());
        return values;
    }

    @Override
    public Profile readCursor(Cursor cursor) {
        Profile value = new Profile();
        value.name = cursor.getString(cursor.getColumnIndex("name"));
        value.surname = cursor.getString(cursor.getColumnIndex("surname"));
        value.gender = cursor.getString(cursor.getColumnIndex("gender"));
        value.zipcode = cursor.getString(cursor.getColumnIndex("zipcode"));
        value.email = cursor.getString(cursor.getColumnIndex("email"));
        // birthday is always set to a new Date here, never null, with its milliseconds taken from
        // the birthday column.
        value.birthday = new Date();
        value.birthday.setTime(cursor.getLong(cursor.getColumnIndex("birthday")));
        value.token = cursor.getString(cursor.getColumnIndex("token"));
        // Enum valueOf throws IllegalArgumentException if the stored string is not a Type constant
        // name.
        value.type = Profile.Type.valueOf(cursor.getString(cursor.getColumnIndex("type_account")));
        value.url_photo = cursor.getString(cursor.getColumnIndex("photo"));
        return value;
    }
}
