/*
 * Narrows the whole-table minion to a single row: query, delete and update always filter on _id
 * equal to the URI's last path segment and ignore the caller's selection and arguments. Insert is
 * inherited unchanged, so it adds to the table with no regard to any id in the URI.
 */
package com.ixtafen.mcdonalds.database.model.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixtafen.mcdonalds.database.model.DataContract;

/**
 * Serves one row of a table, the one whose _id is the URI's last segment, as in table/42.
 */
public class SimpleItemMinionContentProvider extends SimpleMinionContentProvider {

    private static final String WHERE_ID = BaseColumns._ID + " = ?";

    public SimpleItemMinionContentProvider(String basePath, String tableName, String type) {
        super(basePath, tableName, type);
    }

    private static String[] getIdArgs(Uri uri) {
        return new String[]{uri.getLastPathSegment()};
    }

    @Override
    public String getType() {
        // Same form as the table's type, but built from DataContract.getContentType(false) instead
        // of true.
        return DataContract.getContentType(false) + "." + type;
    }

    @Override
    public Cursor query(SQLiteDatabase db, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return db.query(tableName, projection, WHERE_ID, getIdArgs(uri), null, null, sortOrder);
    }

    @Override
    public int delete(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
        return db.delete(tableName, WHERE_ID, getIdArgs(uri));
    }

    @Override
    public int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return db.update(tableName, values, WHERE_ID, getIdArgs(uri));
    }
}
