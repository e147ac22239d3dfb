/*
 * Stores the geofences of each geo-tile in the Geofence table, keyed by geo_tile_id, together with
 * an is_monitored flag. update replaces a batch of tiles' geofences: it deletes every row for
 * those tile ids and inserts the current lists with the flag cleared. updateMonitored sets or
 * clears the flag. The query methods rebuild VMobGeofence objects without the tile id or the flag.
 * Methods that take a SQLiteDatabase run on the caller's connection, so GeofenceDBManager can put
 * them in one transaction with the GeoTile table; the others open their own database through
 * DBHelper.
 */
package co.braviria.sdk.db.geofence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.db.CursorWrapper;
import co.braviria.sdk.db.DBHelper;
import co.braviria.sdk.location.geofence.model.GeoTile;
import co.braviria.sdk.location.geofence.model.VMobGeofence;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class GeofenceTableHelper {

    private static final String TAG = GeofenceTableHelper.class.getName();

    private static SQLiteOpenHelper sDbHelper = DBHelper.getInstance();

    private static Map<String, Integer> sColumnIndexMap;

    private GeofenceTableHelper() {}

    static void createTable(SQLiteDatabase db) {
        try {
            // id has no uniqueness constraint, so the same geofence id can be stored under several
            // geo_tile_id values. is_monitored is written as the integer 0 or 1.
            db.execSQL("CREATE TABLE Geofence (" +
                    "id TEXT," +
                    "latitude DOUBLE," +
                    "longitude DOUBLE," +
                    "radius FLOAT," +
                    "geo_tile_id TEXT," +
                    "is_monitored BOOLEAN" +
                    ");");

            // The id index serves the "id ==" lookup and the flag update, and the geo_tile_id
            // index serves the per-tile deletes and queries.
            db.execSQL("CREATE INDEX geofence_id_index " +
                    "ON Geofence (id);");
            db.execSQL("CREATE INDEX geo_tile_id_index " +
                    "ON Geofence (geo_tile_id);");
        } catch(SQLException e) {
            Log.e(TAG, "Error while trying to create the geofences table in the DB", e);
        }
    }

    /**
     * Deletes first and inserts second, so geofences dropped from a tile disappear. For example,
     * tile T held g1 and g2, and its new list is g2 and g3: two rows are deleted, two are
     * inserted, and the result is 2. The return counts only inserted rows. If insertOrThrow fails,
     * GeofenceDBManager.update never marks its transaction successful, so the delete is rolled
     * back as well.
     */
    static long update(SQLiteDatabase db, GeoTile[] geoTiles) throws SQLException {
        long addedRowsCount = 0;

        // Delete all geofences in the tiles:
        String[] tileIds = new String[geoTiles.length];
        for (int i = 0; i < geoTiles.length; i++) {
            tileIds[i] = geoTiles[i].getId();
        }
        String whereClause = "geo_tile_id IN (" +
                TextUtils.join(",", Collections.nCopies(tileIds.length, "?")) + ")";
        db.delete("Geofence", whereClause, tileIds);

        // Insert all fresh geofences:
        for (GeoTile geoTile : geoTiles) {
            List<VMobGeofence> geofences = geoTile.getGeofences();
            for (VMobGeofence geofence : geofences) {
                ContentValues cv = new ContentValues();
                cv.put("id", geofence.getId());
                cv.put("latitude", geofence.getLatitude());
                cv.put("longitude", geofence.getLongitude());
                cv.put("radius", geofence.getRadius());
                cv.put("geo_tile_id", geoTile.getId());
                // Fresh rows start unmonitored, so geofences that were flagged in these tiles read
                // as not monitored until updateMonitored(VMobGeofence[]) runs again.
                cv.put("is_monitored", 0);

                db.insertOrThrow("Geofence", null, cv);
                addedRowsCount++;
            }
        }

        return addedRowsCount;
    }

    /**
     * Sets the flag on every row whose id is listed, including copies stored under other tiles.
     * The return can therefore exceed the array length; two ids each stored under two tiles give
     * 4.
     */
    static int updateMonitored(VMobGeofence[] geofences) throws SQLException {
        ContentValues cv = new ContentValues();
        cv.put("is_monitored", 1);

        String[] geofenceIds = new String[geofences.length];
        for (int i = 0; i < geofences.length; i++) {
            geofenceIds[i] = geofences[i].getId();
        }

        String whereClause = "id IN (" +
                TextUtils.join(",", Collections.nCopies(geofenceIds.length, "?")) + ")";

        return sDbHelper.getWritableDatabase().update("Geofence", cv, whereClause, geofenceIds);
    }

    /**
     * Only rows already flagged are touched, so the return is the number of geofences that
     * actually changed.
     */
    static int updateMonitored() throws SQLException {
        ContentValues cv = new ContentValues();
        cv.put("is_monitored", 0);

        return sDbHelper.getWritableDatabase().update("Geofence", cv, "is_monitored == 1", null);
    }

    /**
     * GeofenceDBManager.deleteOld calls this with the ids just removed from GeoTile, and skips the
     * call when none were removed.
     */
    static int delete(SQLiteDatabase db, String[] tileIds) {
        String whereClause = "geo_tile_id IN (" +
                TextUtils.join(",", Collections.nCopies(tileIds.length, "?")) + ")";
        return db.delete("Geofence", whereClause, tileIds);
    }

    /**
     * Tile ids with no stored rows simply add nothing to the result.
     */
    static VMobGeofence[] query(String[] geoTileIds) {
        String whereClause = "geo_tile_id IN (" +
                TextUtils.join(",", Collections.nCopies(geoTileIds.length, "?")) + ")";
        return query(whereClause, geoTileIds);
    }

    static VMobGeofence[] queryMonitored() {
        String whereClause = "is_monitored == 1";
        return query(whereClause, null);
    }

    /**
     * Returns null when no row has this id, otherwise one element of the set.
     */
    static VMobGeofence query(String geofenceId) {
        String whereClause = "id == ?";
        String[] whereArgs = new String[] {geofenceId};
        VMobGeofence[] result = query(whereClause, whereArgs);
        return (result.length > 0) ? result[0] : null;
    }

    /**
     * Every caller passes the full column set (null projection), so the cached column indexes fit
     * each cursor. When no rows match, the result is an empty array, not null.
     */
    private static VMobGeofence[] query(String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        try {
            // A Set drops duplicate geofences, since the same geofence may be stored under more than one geo-tile.
            Set<VMobGeofence> geofences = new HashSet<>();

            cursor = sDbHelper.getReadableDatabase().query("Geofence", null, whereClause, whereArgs,
                    null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                CursorWrapper cursorWrapper = new CursorWrapper(cursor, getGeofenceColumnIndexes(cursor));
                while (!cursor.isAfterLast()) {
                    geofences.add(createVMobGeofence(cursorWrapper));
                    cursor.moveToNext();
                }
            }

            return geofences.toArray(new VMobGeofence[geofences.size()]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only the id, coordinates and radius are read; geo_tile_id and is_monitored never reach the
     * returned object.
     */
    private static VMobGeofence createVMobGeofence(CursorWrapper cursorWrapper) {
        VMobGeofence geofence = new VMobGeofence();
        geofence.setId(cursorWrapper.getString("id"));
        geofence.setLatitude(cursorWrapper.getDouble("latitude"));
        geofence.setLongitude(cursorWrapper.getDouble("longitude"));
        geofence.setRadius(cursorWrapper.getFloat("radius"));
        return geofence;
    }

    /**
     * Cached on the first call and reused for every later cursor over this table.
     */
    private static Map<String, Integer> getGeofenceColumnIndexes(Cursor cursor) {
        if (sColumnIndexMap == null) {
            Map<String, Integer> indexMap = new HashMap<>(cursor.getColumnCount());
            indexMap.put("id", cursor.getColumnIndex("id"));
            indexMap.put("latitude", cursor.getColumnIndex("latitude"));
            indexMap.put("longitude", cursor.getColumnIndex("longitude"));
            indexMap.put("radius", cursor.getColumnIndex("radius"));
            indexMap.put("geo_tile_id", cursor.getColumnIndex("geo_tile_id"));
            indexMap.put("is_monitored", cursor.getColumnIndex("is_monitored"));
            sColumnIndexMap = indexMap;
        }

        return sColumnIndexMap;
    }

}
