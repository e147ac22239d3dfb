/*
 * Maps each provider operation directly onto the matching SQLiteDatabase call for one table,
 * passing the caller's projection, selection, arguments and sort order through unchanged. The URI
 * serves only for routing and is ignored here. The path, table and type are fixed at construction
 * and are read by subclasses such as the single-row variant.
 */
package com.ixtafen.mcdonalds.database.model.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.ixtafen.mcdonalds.database.model.DataContract;

/**
 * Serves a whole table: the caller's selection applies to all of its rows.
 */
public class SimpleMinionContentProvider extends MinionContentProvider {

    protected final String basePath;
    protected final String tableName;
    protected final String type;

    /**
     * @param basePath path under the authority that this minion answers
     * @param tableName table it reads and writes
     * @param type last part of the MIME type it reports
     */
    public SimpleMinionContentProvider(String basePath, String tableName, String type) {
        this.basePath = basePath;
        this.tableName = tableName;
        this.type = type;
    }

    @Override
    public String getBasePath() {
        return basePath;
    }

    @Override
    public String getType() {
        // Joins DataContract.getContentType(true) and this minion's type with a dot.
        return DataContract.getContentType(true) + "." + type;
    }

    @Override
    public Cursor query(SQLiteDatabase db, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is applied.
        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public long insert(SQLiteDatabase db, Uri uri, ContentValues values) {
        // No nullColumnHack is passed, so a values set that names no column cannot be inserted.
        // The new row id, or -1 on failure, goes back to the provider.
        return db.insert(tableName, null, values);
    }

    @Override
    public int delete(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
        // A null selection matches, and so deletes, every row in the table.
        return db.delete(tableName, selection, selectionArgs);
    }

    @Override
    public int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return db.update(tableName, values, selection, selectionArgs);
    }
}
