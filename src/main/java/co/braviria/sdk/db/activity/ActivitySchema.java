/*
 * Holds the Activity table name and its column names as string constants. ActivityTableHelper
 * builds its CREATE TABLE statement, ContentValues keys, WHERE clauses and cursor index lookups
 * from these names, so each column is spelled once. Changing a value renames the column in SQL,
 * and a table created earlier still has the old name.
 */
package co.braviria.sdk.db.activity;

/**
 * Helper class that holds schema information for the 'Activity' table.
 */
public class ActivitySchema {

    public static final String TABLE_NAME = "Activity";

    /**
     * The private constructor blocks instances, so the class only serves as a namespace for
     * constants.
     */
    private ActivitySchema() {
    }

    public static class Column {
        public static final String ID = "id";
        public static final String SOURCE_TIME = "source_time";
        public static final String SOURCE_TIME_ZONE_OFFSET = "source_time_zone_offset";
        public static final String TYPE = "type";
        public static final String ACTION_CODE = "action_code";
        public static final String ACTION_VALUE_1 = "action_value_1";
        public static final String ACTION_VALUE_2 = "action_value_2";
        public static final String ACTION_VALUE_3 = "action_value_3";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String LOCATION_SOURCE = "location_source";
        public static final String LOCATION_ACCURACY = "location_accuracy";
        public static final String MERCHANT_ID = "merchant_id";
        public static final String VENUE_ID = "venue_id";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_CODE = "item_code";
        public static final String BEACONS = "beacons";
        /**
         * Stored as a BIGINT of epoch milliseconds from Date.getTime(), and used both for
         * newest-first ordering and for age-based deletion.
         */
        public static final String CREATION_DATE = "creation_date";
        /**
         * Null until the row is stamped for sending, and matched by the helper's "IS NULL OR > ?"
         * filter.
         */
        public static final String SEND_TIMESTAMP = "send_timestamp";

        private Column() {
        }
    }

}
