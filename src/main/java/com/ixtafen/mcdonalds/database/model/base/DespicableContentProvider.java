/*
 * Routes every ContentProvider call to the minion whose registered path matches the URI, runs it
 * on the database from getDb, and announces each change on the same URI. The UriMatcher code and
 * the position in the minion list are the same number, so the order of registration decides which
 * minion answers a URI. Subclasses must be able to answer getAuthority by the time onCreate runs,
 * because recruitMinions is called there and every addMinion call reads the authority. Query
 * cursors watch their URI, so the notifications sent by insert, bulkInsert, delete and update
 * reach them.
 */
package com.ixtafen.mcdonalds.database.model.base;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * A content provider that serves nothing itself: each URI is handed to the minion registered for
 * its path, and each change is announced on the URI it was made through.
 */
public abstract class DespicableContentProvider extends ContentProvider {

    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * A minion's position in this list is the code the matcher returns for its path.
     */
    private final List<MinionContentProvider> minions = new ArrayList<>();

    /**
     * Registers the minions through addMinion; called once, when the provider is created.
     */
    public abstract void recruitMinions();

    public abstract String getAuthority();

    public abstract SQLiteDatabase getDb();

    @Override
    public boolean onCreate() {
        recruitMinions();
        return true;
    }

    /**
     * The match code is the list size read before the add, so the first minion gets 0 and the
     * second gets 1, which lets getMinion index the list directly; the minion also receives the
     * provider's context, which exists once onCreate runs.
     */
    protected void addMinion(MinionContentProvider minion) {
        minion.setContext(getContext());
        uriMatcher.addURI(getAuthority(), minion.getBasePath(), minions.size());
        minions.add(minion);
    }

    /**
     * UriMatcher compares segment by segment, so a URI ending in an id resolves only if some
     * minion's base path has a wildcard segment in that place; any URI that matches no path throws
     * IllegalArgumentException to the caller.
     */
    private MinionContentProvider getMinion(Uri uri) {
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return minions.get(match);
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public String getType(Uri uri) {
        return getMinion(uri).getType();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = getMinion(uri).query(getDb(), uri, projection, selection, selectionArgs,
                sortOrder);
        // Watching the request URI means whoever holds this cursor is told when notifyChange is
        // later sent for that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Inserts through the table's URI and returns the new row's URI,
     * content://authority/table/rowId.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = getMinion(uri).insert(getDb(), uri, values);
        // -1 is SQLiteDatabase's failure result, so a failed insert returns null and sends no
        // notification.
        if (rowId == -1) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * Inserts all rows in one transaction and notifies once; returns the number of rows inserted.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        MinionContentProvider minion = getMinion(uri);
        SQLiteDatabase db = getDb();
        int count = 0;
        // All rows go into one transaction. A row whose insert returns -1 is skipped and not
        // counted, so 3 values with 1 failure return 2. If an insert throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back every row.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (minion.insert(db, uri, value) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The notification is sent once, after the commit, even when no row was inserted; an empty
        // array returns 0 and still notifies.
        notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = getMinion(uri).delete(getDb(), uri, selection, selectionArgs);
        // Notifies whatever the count, including 0.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = getMinion(uri).update(getDb(), uri, values, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }
}
