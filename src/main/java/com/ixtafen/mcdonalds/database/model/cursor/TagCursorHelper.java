/*
 * Maps Tag objects to and from rows with two columns, name and type. The type column holds the
 * TagType constant's name, so reading it back depends on that exact spelling.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixtafen.mcdonalds.database.beans.tag.Tag;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TagCursorHelper extends BaseCursorHelper<Tag> {

    @Inject
    public TagCursorHelper(){}

    @Override
    public ContentValues setValues(Tag value) {
        ContentValues values = new ContentValues();
        values.put("name", value.name);
        values.put("type", value.type.name());
        return values;
    }

    @Override
    public Tag readCursor(Cursor cursor) {
        Tag value = new Tag();
        value.name = cursor.getString(cursor.getColumnIndex("name"));
        // Enum valueOf throws IllegalArgumentException if the stored string is not a TagType
        // constant name.
        value.type = Tag.TagType.valueOf(cursor.getString(cursor.getColumnIndex("type")));
        return value;
    }
}
