/*
 * Keeps the GeoTile table, with one row per tile id and the time that row was last written.
 * replace stamps a whole batch with one current time. deleteOld removes tiles older than a
 * threshold and returns their ids, so the caller can drop their geofences in the same transaction.
 * allExist reports whether every requested tile is stored. replace and deleteOld run on the
 * caller's database so they fit inside GeofenceDBManager transactions, while allExist opens its
 * own readable database.
 */
package co.braviria.sdk.db.geofence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.db.CursorWrapper;
import co.braviria.sdk.db.DBHelper;
import co.braviria.sdk.location.geofence.model.GeoTile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GeoTileTableHelper {

    private static final String TAG = GeoTileTableHelper.class.getName();

    private static SQLiteOpenHelper sDbHelper = DBHelper.getInstance();

    /**
     * Built from the first cursor seen and then reused. deleteOld's cursor selects only the id
     * column, so if it builds the map, last_update_time maps to -1, which is what getColumnIndex
     * returns for an absent column.
     */
    private static Map<String, Integer> sColumnIndexMap;

    private GeoTileTableHelper() {}

    static void createTable(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE " + GeoTileSchema.TABLE_NAME + " (" +
                    GeoTileSchema.Column.ID + " TEXT PRIMARY KEY," +
                    GeoTileSchema.Column.LAST_UPDATE_TIME + " BIGINT" +
                    ");");

            // The index serves deleteOld's range filter on last_update_time. Both statements share
            // one try, so if the table statement fails, the index statement never runs.
            db.execSQL("CREATE INDEX last_update_time_index " + "ON " + GeoTileSchema.TABLE_NAME + " (" +
                    GeoTileSchema.Column.LAST_UPDATE_TIME + ");");

        } catch(SQLException e) {
            Log.e(TAG, "Error while trying to create the geo-tiles table in the DB", e);
        }
    }

    /**
     * Every tile in one call gets the same lastUpdateTime, so a later threshold removes a batch
     * all together. Because id is the primary key, replacing overwrites an existing row.
     * replaceOrThrow throws on failure, so a normal return always equals the array length; for
     * example, three tiles return 3.
     */
    static long replace(SQLiteDatabase db, GeoTile[] geoTiles) throws SQLException {
        long lastUpdateTime = System.currentTimeMillis();
        long replacedRowsNum = 0;

        for (GeoTile geoTile : geoTiles) {
            ContentValues cv = new ContentValues();
            cv.put(GeoTileSchema.Column.ID, geoTile.getId());
            cv.put(GeoTileSchema.Column.LAST_UPDATE_TIME, lastUpdateTime);

            db.replaceOrThrow(GeoTileSchema.TABLE_NAME, null, cv);
            replacedRowsNum++;
        }

        return replacedRowsNum;
    }

    /**
     * Reads the matching ids first and then deletes with the same clause and arguments, so inside
     * the caller's transaction the returned ids are exactly the deleted rows. For example, with a
     * threshold of 1000 and tiles stamped 900 and 1200, only the 900 tile's id comes back. When
     * nothing matches, the result is an empty array.
     */
    static String[] deleteOld(SQLiteDatabase db, long oldThreshold) {
        String whereClause = GeoTileSchema.Column.LAST_UPDATE_TIME + " < ?";
        String[] whereArgs = new String[] {String.valueOf(oldThreshold)};

        Cursor cursor = null;
        try {
            cursor = db.query(GeoTileSchema.TABLE_NAME, new String[]{GeoTileSchema.Column.ID}, whereClause, whereArgs,
                    null, null, null, null);

            List<String> geoTileIds = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                CursorWrapper cursorWrapper = new CursorWrapper(cursor, getGeoTileColumnIndexes(cursor));
                while (!cursor.isAfterLast()) {
                    geoTileIds.add(cursorWrapper.getString(GeoTileSchema.Column.ID));
                    cursor.moveToNext();
                }
            }

            db.delete(GeoTileSchema.TABLE_NAME, whereClause, whereArgs);

            return geoTileIds.toArray(new String[geoTileIds.size()]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds one placeholder per id; three ids give "IN (?,?,?)". Since id is the primary key, the
     * count reaches the array length only when every id is stored. Duplicate input ids count once,
     * so ["a","a"] returns false even when "a" exists.
     */
    static boolean allExist(String[] geoTileIds) {
        String args = TextUtils.join(",",
                Collections.nCopies(geoTileIds.length, "?"));
        String queryString = "SELECT COUNT (" + GeoTileSchema.Column.ID + ") FROM " + GeoTileSchema.TABLE_NAME +
                " WHERE " + GeoTileSchema.Column.ID + " IN (" + args + ")";
        return geoTileIds.length == DatabaseUtils.longForQuery(sDbHelper.getReadableDatabase(), queryString, geoTileIds);
    }

    private static Map<String, Integer> getGeoTileColumnIndexes(Cursor cursor) {
        if (sColumnIndexMap == null) {
            Map<String, Integer> indexMap = new HashMap<>(cursor.getColumnCount());
            indexMap.put(GeoTileSchema.Column.ID, cursor.getColumnIndex(GeoTileSchema.Column.ID));
            indexMap.put(GeoTileSchema.Column.LAST_UPDATE_TIME, cursor.getColumnIndex(GeoTileSchema.Column.LAST_UPDATE_TIME));
            sColumnIndexMap = indexMap;
        }

        return sColumnIndexMap;
    }

}
