/*
 * Provides table access through the content resolver, one table per subclass. Each subclass
 * supplies a table name, turned into a content URI by DataContract.getContentUri, and a cursor
 * helper that converts between rows and objects of type T. Reads query the URI and pass each
 * cursor row to the helper's readCursor. Inserts build ContentValues with setValues or
 * setValuesArray. The id-based delete and update append the id as a last URI path segment. Every
 * read and insert calls getCursorHelper, so a subclass's helper must be set before these run.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.BaseCursorHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class FacadeBase<T> {

    /**
     * Returns List of all data.
     */
    @Nullable
    public List<T> getAll(@NonNull Context context) {
        // This returns null only when the resolver gives no cursor; an empty table yields an empty
        // list. The do-while converts the current row before advancing, so a cursor with three
        // rows produces three objects.
        List<T> listObject = new ArrayList<>();
        Uri uri = DataContract.getContentUri(getTableName());
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, null, null);

        if (cursor != null) {
            BaseCursorHelper<T> helper = getCursorHelper();
            cursor.moveToFirst();
            if (cursor.getCount() >= 1) {
                do {
                    T currentObject = helper.readCursor(cursor);
                    listObject.add(currentObject);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            return listObject;
        } else {
            return null;
        }
    }

    /**
     * Returns ONE item of data.
     */
    public T getItem(Context context, long id) {
        T object = null;
        // The id is appended as a path segment. For example, id 42 on "news" queries the news
        // content URI followed by "/42", and the provider resolves that path to a row. The result
        // is null when no cursor comes back or it has no rows.
        Uri itemUri =
                Uri.withAppendedPath(DataContract.getContentUri(getTableName()), id + "");
        Cursor cursor = context.getContentResolver()
                .query(itemUri, null, null, null, null);

        if (cursor != null && cursor.getCount() >= 1) {
            BaseCursorHelper<T> helper = getCursorHelper();
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                object = helper.readCursor(cursor);
            }
            cursor.close();
        }
        return object;
    }

    /**
     * Inserts bulk of data from list, returns number of inserted rows
     *
     * @param context
     * @param list    List of object to insert
     * @return return number of inserted rows
     */
    public int insertListItem(Context context, List<T> list) {
        // The whole list is converted up front and sent in one bulkInsert call. The returned count
        // is whatever the provider reports.
        BaseCursorHelper<T> helper = getCursorHelper();

        ContentValues[] cos = helper.setValuesArray(list);

        return context.getContentResolver()
                .bulkInsert(DataContract.getContentUri(getTableName()), cos);
    }

    /**
     * Inserts one row into one table of data.
     */
    public Uri insert(Context context, T object) {
        Uri resultUri = null;
        BaseCursorHelper<T> helper = getCursorHelper();

        ContentValues contentValues = helper.setValues(object);
        // An IllegalArgumentException from the resolver is printed and swallowed, so the caller
        // receives null instead. Other exceptions propagate.
        try {
            resultUri = context.getContentResolver()
                    .insert(DataContract.getContentUri(getTableName()), contentValues);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return resultUri;
    }

    /**
     * Deletes the rows matching the clause.
     */
    public int deleteItem(Context context, String where, String[] selectionArgs) {
        // where and selectionArgs go to the provider unchanged. A null where is the same call that
        // deleteAll makes.
        return context.getContentResolver()
                .delete(DataContract.getContentUri(getTableName()), where, selectionArgs);
    }

    public int updateItem(Context context, ContentValues cv, String where, String[] selectionArgs) {
        return context.getContentResolver()
                .update(DataContract.getContentUri(getTableName()), cv, where, selectionArgs);
    }


    /**
     * No where clause is sent; the row is picked by the provider from the id in the URI path.
     */
    public int deleteItem(Context context, int id) {
        Uri uri = Uri.withAppendedPath(DataContract.getContentUri(getTableName()), String.valueOf(id));
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * As with the id-based delete, the row is chosen only by the id appended to the URI.
     */
    public int updateItem(Context context, int id, ContentValues cv) {
        Uri uri = Uri.withAppendedPath(DataContract.getContentUri(getTableName()), String.valueOf(id));
        return context.getContentResolver().update(uri, cv, null, null);
    }

    public int deleteAll(Context context) {
        return context.getContentResolver().delete(DataContract.getContentUri(getTableName()), null, null);
    }

    /**
     * Each subclass chooses which columns identify an existing row. The subclasses shown build a
     * where clause and test whether query returns anything.
     */
    public abstract boolean exist(Context context, T object );


    /**
     * This never returns null: a missing cursor or no matches gives an empty list. sortOrder may
     * be null, which leaves ordering to the provider.
     */
    public List<T> query(Context context, String where, String[] selectionArgs, String sortOrder) {
        Uri itemsUri = DataContract.getContentUri(getTableName());
        Cursor cursor = context.getContentResolver().query(itemsUri, null, where, selectionArgs, sortOrder);
        List<T> arrayObject = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() >= 1) {
                BaseCursorHelper<T> helper = getCursorHelper();
                cursor.moveToFirst();
                do {
                    arrayObject.add(helper.readCursor(cursor));
                }
                while (cursor.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even if readCursor throws, so callers never
            // handle the cursor themselves.
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayObject;
    }

    /**
     * Return the object generated from the cursor.
     * This cursor should've been already moved.
     */
    public T readCursor(Cursor cursor) {
        // This converts only the row the cursor already points at; it neither moves nor closes the
        // cursor, so both remain the caller's job.
        BaseCursorHelper<T> helper = getCursorHelper();
        return helper.readCursor(cursor);
    }

    /**
     * The value is passed to DataContract.getContentUri and so selects the URI for every operation
     * in this class.
     */
    public abstract String getTableName();

    /**
     * The result is used without a null check in the reads and inserts above.
     */
    public abstract BaseCursorHelper<T> getCursorHelper();
}
