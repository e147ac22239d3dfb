package co.braviria.sdk.db.geofence;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.braviria.sdk.db.DBHelper;
import co.braviria.sdk.location.geofence.model.GeoTile;
import co.braviria.sdk.location.geofence.model.VMobGeofence;

/**
 * Utility class that wraps the DB functionality related to Geofences and Geo-tiles.
 */
public class GeofenceDBManager {

    /**
     * Shared DB helper; writable connections are taken per call.
     */
    private static SQLiteOpenHelper sDbHelper = DBHelper.getInstance();

    private GeofenceDBManager() {
    }

    /**
     * Creates the 'Geofence' and 'GeoTile' tables in the DB.
     * @param db The DB instance over which to execute the query.
     */
    public static void createTables(SQLiteDatabase db) {
        // Geofence is created first; each helper logs and swallows its own failure, so one table
        // can exist without the other.
        GeofenceTableHelper.createTable(db);
        GeoTileTableHelper.createTable(db);
    }

    /**
     * Updates the DB with a given list of geo-tiles.
     * @param geoTiles The geo-tiles to be added to the DB. Existing entries are overwritten.
     * @throws SQLException If a row could not be written.
     */
    public static void update(GeoTile[] geoTiles) throws SQLException {
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        // One transaction covers the tile rows and their geofences, so a failure in either leaves
        // both unchanged.
        db.beginTransaction();

        try {
            GeoTileTableHelper.replace(db, geoTiles);
            // Must run after replace within the same transaction; it wipes and reinserts geofences
            // for these tiles, resetting is_monitored to 0.
            GeofenceTableHelper.update(db, geoTiles);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates all the geofences that have the given geofence ids, with "is_monitored" set to true.
     * @param geofences The geofences that are currently monitored by Location Services.
     * @return The number of rows affected by this query.
     */
    public static int updateMonitoredGeofences(VMobGeofence[] geofences) throws SQLException {
        // Only sets the flag on the given ids; geofences already flagged stay flagged unless
        // cleared first.
        return GeofenceTableHelper.updateMonitored(geofences);
    }

    /**
     * Sets all geofences in the DB that are monitored to be not monitored.
     * @return The amount of geofences that their DB values have been changed, hence their "is_monitored" field has been updated.
     */
    public static int updateMonitoredGeofences() throws SQLException {
        // Clears the flag on every monitored geofence, typically before setting a new monitored
        // set.
        return GeofenceTableHelper.updateMonitored();
    }

    /**
     * Deletes all old geo-tiles that were last updated before the given threshold as well as all their contained geofences.
     * @param oldThreshold The threshold by which to filter old geo-tiles
     */
    public static void deleteOld(long oldThreshold) {
        SQLiteDatabase db = sDbHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            // Tile and geofence deletions share one transaction so geofences never outlive their
            // tile.
            String[] oldTilesIds = GeoTileTableHelper.deleteOld(db, oldThreshold);
            // Skipped when nothing expired, which also avoids building an empty "IN ()" clause.
            if (oldTilesIds.length > 0) {
                GeofenceTableHelper.delete(db, oldTilesIds);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Queries the DB for the geofences that are contained in the geo-tiles that are found in the given collection.
     * @param geoTileIds An array of geo-tile ids that are queried and the array of their contained geofences is returned
     * @return The collection of geofences that are contained in the geo-tiles known in the DB that are found in the given collection.
     */
    public static VMobGeofence[] queryGeofences(String[] geoTileIds) {
        // Results are de-duplicated, so a geofence in several tiles appears once.
        return GeofenceTableHelper.query(geoTileIds);
    }

    /**
     * @return The geofences that are ought to be monitored by Location Services ("is_monitored" set to True in the DB.)
     */
    public static VMobGeofence[] queryMonitoredGeofences() {
        return GeofenceTableHelper.queryMonitored();
    }

    /**
     * Queries the DB for the geofence that has the given geofence id.
     * @param geofenceId A geofence id to be queried.
     * @return The VMobGeofence instance that has the given id or null if no such geofence was found in the DB.
     */
    public static VMobGeofence queryGeofence(String geofenceId) {
        // Returns null when no row matches; if several match, one is picked arbitrarily from the
        // set.
        return GeofenceTableHelper.query(geofenceId);
    }

    /**
     * Checks the DB for the given geo-tile ids and checks whether all of them are found in the DB.
     * @param geoTileIds An array of geo-tile ids to be queried.
     * @return True if all the given geo-tile ids are found in the DB and false otherwise.
     */
    public static boolean allGeoTilesExist(String[] geoTileIds) {
        // Used to decide whether the stored tiles cover the requested area.
        return GeoTileTableHelper.allExist(geoTileIds);
    }
}
