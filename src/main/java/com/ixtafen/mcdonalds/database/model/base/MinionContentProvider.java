/*
 * Declares a per-path handler that is given an already-open SQLiteDatabase and the request Uri,
 * and runs query, insert, delete or update for one base path. It also reports a type string
 * through getType. The Context is held only after setContext is called, and getContext returns
 * null until then.
 */
package com.ixtafen.mcdonalds.database.model.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class MinionContentProvider {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getBasePath();

    public abstract String getType();

    public abstract Cursor query(SQLiteDatabase db, Uri uri, String[] projection, String selection,
                                 String[] selectionArgs, String sortOrder);

    public abstract long insert(SQLiteDatabase db, Uri uri, ContentValues values);

    public abstract int delete(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs);

    public abstract int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection,
                               String[] selectionArgs);
}
