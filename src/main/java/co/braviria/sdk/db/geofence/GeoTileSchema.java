/*
 * Names the GeoTile table and its two columns, which GeoTileTableHelper uses to create, write and
 * query it.
 */
package co.braviria.sdk.db.geofence;

public class GeoTileSchema {

    public static final String TABLE_NAME = "GeoTile";

    private GeoTileSchema() {
    }

    public static class Column {
        public static final String ID = "id";
        public static final String LAST_UPDATE_TIME = "last_update_time";

        private Column() {
        }
    }

}
