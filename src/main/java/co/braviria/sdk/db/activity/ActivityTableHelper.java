package co.braviria.sdk.db.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityType;
import co.braviria.sdk.db.CursorWrapper;
import co.braviria.sdk.db.DBHelper;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.util.GsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Manages reading and writing to the 'Activity' table of the DB.
 */
public class ActivityTableHelper {

    private static final String TAG = ActivityTableHelper.class.getName();

    private static SQLiteOpenHelper sDbHelper = DBHelper.getInstance();

    /**
     * Selects rows never stamped (NULL) or stamped later than the bound value; the same clause is
     * shared by the stamping update and the not-sent query so both pick the same rows.
     */
    private static final String SQL_WHERE_SEND_TIME_IS_NULL_OR_BIGGER_THAN = ActivitySchema.Column.SEND_TIMESTAMP +
            " IS NULL OR " + ActivitySchema.Column.SEND_TIMESTAMP + " > ? ";

    /**
     * Built from the first cursor seen and then reused for every later cursor, which assumes all
     * cursors return the columns in the same order.
     */
    private static Map<String, Integer> sColumnIndexMap;

    private ActivityTableHelper() {
    }

    /**
     * Creates the 'Activity' table in the DB.
     * @param db A writable DB instance over which to execute the query.
     */
    public static void createTable(SQLiteDatabase db) {
        // A failed CREATE is only logged, so the helper continues and later reads or writes fail
        // against a missing table.
        try {
            db.execSQL("CREATE TABLE " + ActivitySchema.TABLE_NAME + " (" +
                    ActivitySchema.Column.ID + " TEXT PRIMARY KEY," +
                    ActivitySchema.Column.SOURCE_TIME + " TEXT," +
                    ActivitySchema.Column.SOURCE_TIME_ZONE_OFFSET + " TEXT," +
                    ActivitySchema.Column.TYPE + " TEXT," +
                    ActivitySchema.Column.ACTION_CODE + " TEXT," +
                    ActivitySchema.Column.ACTION_VALUE_1 + " TEXT," +
                    ActivitySchema.Column.ACTION_VALUE_2 + " TEXT," +
                    ActivitySchema.Column.ACTION_VALUE_3 + " TEXT," +
                    ActivitySchema.Column.LATITUDE + " DOUBLE," +
                    ActivitySchema.Column.LONGITUDE + " DOUBLE," +
                    ActivitySchema.Column.LOCATION_SOURCE + " TEXT," +
                    ActivitySchema.Column.LOCATION_ACCURACY + " FLOAT," +
                    ActivitySchema.Column.MERCHANT_ID + " INTEGER," +
                    ActivitySchema.Column.VENUE_ID + " INTEGER," +
                    ActivitySchema.Column.ITEM_ID + " INTEGER," +
                    ActivitySchema.Column.ITEM_CODE + " TEXT," +
                    ActivitySchema.Column.BEACONS + " TEXT," +
                    ActivitySchema.Column.CREATION_DATE + " BIGINT," +
                    ActivitySchema.Column.SEND_TIMESTAMP + " BIGINT" +
                    ");");
        } catch(SQLException e) {
            Log.e(TAG, "Error while trying to create the activities table in the DB", e);
        }
    }

    /**
     * Inserts the given Activity into the 'Activity' table of the DB.
     * @param activity The Activity to be inserted.
     * @return The DB row ID of the added Activity.
     */
    public static long insert(Activity activity) {
        ContentValues cv = new ContentValues();
        // The UUID is stored as text and parsed back with UUID.fromString when read, so the id
        // must never be null here.
        cv.put(ActivitySchema.Column.ID, activity.getId().toString());
        cv.put(ActivitySchema.Column.SOURCE_TIME, activity.getSourceTime());
        cv.put(ActivitySchema.Column.SOURCE_TIME_ZONE_OFFSET, activity.getSourceTimeZoneOffset());
        // Stored by enum name; renaming an ActivityType constant makes ActivityType.valueOf throw
        // for rows already stored.
        cv.put(ActivitySchema.Column.TYPE, activity.getType().name());
        cv.put(ActivitySchema.Column.ACTION_CODE, activity.getActionCode());
        cv.put(ActivitySchema.Column.ACTION_VALUE_1, activity.getActionValue1());
        cv.put(ActivitySchema.Column.ACTION_VALUE_2, activity.getActionValue2());
        cv.put(ActivitySchema.Column.ACTION_VALUE_3, activity.getActionValue3());
        cv.put(ActivitySchema.Column.LATITUDE, activity.getLatitude());
        cv.put(ActivitySchema.Column.LONGITUDE, activity.getLongitude());
        cv.put(ActivitySchema.Column.LOCATION_SOURCE, activity.getLocationSource());
        cv.put(ActivitySchema.Column.LOCATION_ACCURACY, activity.getLocationAccuracy());
        cv.put(ActivitySchema.Column.MERCHANT_ID, activity.getMerchantId());
        cv.put(ActivitySchema.Column.VENUE_ID, activity.getVenueId());
        cv.put(ActivitySchema.Column.ITEM_ID, activity.getItemId());
        cv.put(ActivitySchema.Column.ITEM_CODE, activity.getItemCode());
        // The beacon list is kept as a JSON string and deserialized back into an ArrayList when
        // read.
        cv.put(ActivitySchema.Column.BEACONS, GsonUtils.getSimpleGson().toJson(activity.getBeacons()));
        cv.put(ActivitySchema.Column.CREATION_DATE, activity.getCreationDate().getTime());
        cv.put(ActivitySchema.Column.SEND_TIMESTAMP, activity.getSendTimestamp());

        // insertOrThrow throws on a duplicate id instead of returning -1.
        return sDbHelper.getWritableDatabase().insertOrThrow(ActivitySchema.TABLE_NAME, null, cv);
    }

    /**
     * Updates the Send Timestamps of all the Activities that match the given Send Timestamp.
     * @param newTimeStamp The new Send Timestamp to be set for the applicable rows.
     * @param oldTimeStamp The Send Timestamp value by which to filter.
     * @return The number of rows affected by this query.
     */
    public static int updateSendTimestamp(Long newTimeStamp, long oldTimeStamp) {
        // newTimeStamp is boxed, so a null value clears the stamp and returns those rows to the
        // not-sent set.
        ContentValues cv = new ContentValues();
        cv.put(ActivitySchema.Column.SEND_TIMESTAMP, newTimeStamp);
        // Matching by equality only touches rows from one send attempt; rows with a NULL stamp
        // never match.
        return update(cv, ActivitySchema.Column.SEND_TIMESTAMP + " = ?", new String[]{String.valueOf(oldTimeStamp)});
    }

    /**
     * Updates the Send Timestamps of all the Activities that have a null or bigger Send Timestamp than the given one.
     * @param timeStamp The Send Timestamp to be set for the applicable rows.
     * @return The number of rows affected by this query.
     */
    public static int updateSendTimestamp(long timeStamp) {
        // Claims every unsent or later-stamped row for this send attempt. Example: with timeStamp
        // 1000, rows stamped NULL or 1500 become 1000, a row stamped 900 is left alone.
        ContentValues cv = new ContentValues();
        cv.put(ActivitySchema.Column.SEND_TIMESTAMP, timeStamp);
        return update(cv, SQL_WHERE_SEND_TIME_IS_NULL_OR_BIGGER_THAN, new String[]{String.valueOf(timeStamp)});
    }

    private static int update(ContentValues cv, String whereClause, String[] whereArgs) {
        return sDbHelper.getWritableDatabase().update(ActivitySchema.TABLE_NAME, cv, whereClause, whereArgs);
    }

    /**
     * Deletes the oldest activities in the table, not to exceed the given amount to keep.
     * @param countToKeep Defines the amount of activities to keep.
     * @return The number of rows affected by this query.
     */
    public static int deleteOldWithCount(int countToKeep) {
        // countToKeep is concatenated into the SQL, not bound. Example: with 120 rows and
        // countToKeep 100, the 20 rows with the oldest creation_date are removed.
        String whereClause = ActivitySchema.Column.ID + " NOT IN " +
                "(SELECT id FROM " + ActivitySchema.TABLE_NAME + " ORDER BY " + ActivitySchema.Column.CREATION_DATE +
                " DESC LIMIT " + countToKeep + ") ";
        return delete(whereClause, null);
    }

    /**
     * Deletes all activities with creation date earlier than the given time.
     * @param creationTime The creation time before which all activities should be removed.
     * @return The number of rows affected by this query.
     */
    public static int deleteOldWithTime(long creationTime) {
        // Strict comparison: a row created exactly at creationTime is kept.
        String whereClause = ActivitySchema.Column.CREATION_DATE + " < ?";
        return delete(whereClause, new String[] {String.valueOf(creationTime)});
    }

    /**
     * Deletes all the activities in the table having the given Send Timestamp.
     * @param sendTimestamp The send timestamp in question.
     * @return The number of rows affected by this query.
     */
    public static int deleteWithTimestamp(long sendTimestamp) {
        String whereClause = ActivitySchema.Column.SEND_TIMESTAMP + " = ?";
        return delete(whereClause, new String[] {String.valueOf(sendTimestamp)});
    }

    private static int delete(String whereClause, String[] whereArgs) {
        return sDbHelper.getWritableDatabase().delete(ActivitySchema.TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Counts the total amount of rows in the 'Activity' table.
     * @return The total amount of rows in the 'Activity' table.
     */
    public static long getCount() {
        // Counts every row, whether sent or not.
        return DatabaseUtils.queryNumEntries(sDbHelper.getReadableDatabase(), ActivitySchema.TABLE_NAME);
    }

    /**
     * Counts the activities in the table that have creation date earlier than the given time.
     * @param creationTime The creation time before which to count the activities.
     * @return  The number of activities that have creation date earlier than the given time.
     */
    public static long getOldCount(long creationTime) {
        // Uses the same strict comparison as deleteOldWithTime, so the count equals the rows that
        // method would remove.
        String queryString = "SELECT COUNT (*) FROM " + ActivitySchema.TABLE_NAME + " WHERE " +
                ActivitySchema.Column.CREATION_DATE + " < ?";
        String[] args = new String[] {String.valueOf(creationTime)};
        return DatabaseUtils.longForQuery(sDbHelper.getReadableDatabase(), queryString, args);
    }

    /**
     * Queries the DB for all activities with a Send Timestamp that is null or bigger than the given timestamp,
     * newest first.
     * @param timeFilter The timestamp by which to filter.
     * @return A list containing all activities that haven't been sent with the given timestamp.
     */
    public static List<Activity> queryNotSent(long timeFilter) {
        List<Activity> activitiesList;
        Cursor cursor = null;
        try {
            cursor = sDbHelper.getReadableDatabase().query(ActivitySchema.TABLE_NAME, null,
                    SQL_WHERE_SEND_TIME_IS_NULL_OR_BIGGER_THAN,
                    new String[]{String.valueOf(timeFilter)},
                    null, null, ActivitySchema.Column.CREATION_DATE + " DESC");

            // getCount is called before the null check on the next line, so a null cursor would
            // throw here first.
            activitiesList = new ArrayList<>(cursor.getCount());

            // moveToFirst returns false for an empty result, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                CursorWrapper cursorWrapper = new CursorWrapper(cursor, getColumnIndexes(cursor));
                while (!cursor.isAfterLast()) {
                    activitiesList.add(createActivity(cursorWrapper));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return activitiesList;
    }

    /**
     * Reverses the mapping done in insert; each column read here must match the type it was
     * written with.
     */
    protected static Activity createActivity(CursorWrapper cursorWrapper) {
        Activity activity = new Activity();
        activity.setId(UUID.fromString(cursorWrapper.getString(ActivitySchema.Column.ID)));
        activity.setSourceTime(cursorWrapper.getString(ActivitySchema.Column.SOURCE_TIME));
        activity.setSourceTimeZoneOffset(cursorWrapper.getString(ActivitySchema.Column.SOURCE_TIME_ZONE_OFFSET));
        activity.setType(ActivityType.valueOf(cursorWrapper.getString(ActivitySchema.Column.TYPE)));
        activity.setActionCode(cursorWrapper.getString(ActivitySchema.Column.ACTION_CODE));
        activity.setActionValue1(cursorWrapper.getString(ActivitySchema.Column.ACTION_VALUE_1));
        activity.setActionValue2(cursorWrapper.getString(ActivitySchema.Column.ACTION_VALUE_2));
        activity.setActionValue3(cursorWrapper.getString(ActivitySchema.Column.ACTION_VALUE_3));
        activity.setLatitude(cursorWrapper.getDouble(ActivitySchema.Column.LATITUDE));
        activity.setLongitude(cursorWrapper.getDouble(ActivitySchema.Column.LONGITUDE));
        activity.setLocationSource(cursorWrapper.getString(ActivitySchema.Column.LOCATION_SOURCE));
        activity.setLocationAccuracy(cursorWrapper.getFloat(ActivitySchema.Column.LOCATION_ACCURACY));
        activity.setMerchantId(cursorWrapper.getInteger(ActivitySchema.Column.MERCHANT_ID));
        activity.setVenueId(cursorWrapper.getInteger(ActivitySchema.Column.VENUE_ID));
        activity.setItemId(cursorWrapper.getInteger(ActivitySchema.Column.ITEM_ID));
        activity.setItemCode(cursorWrapper.getString(ActivitySchema.Column.ITEM_CODE));

        String beaconsString = cursorWrapper.getString(ActivitySchema.Column.BEACONS);
        Type beaconListType = new TypeToken<ArrayList<VMobBeacon>>() {
        }.getType();
        // Beacons stored as a JSON null come back as a null list.
        List<VMobBeacon> beaconList = GsonUtils.getSimpleGson().fromJson(beaconsString, beaconListType);
        activity.setBeacons((ArrayList<VMobBeacon>) beaconList);

        activity.setCreationDate(new Date(cursorWrapper.getLong(ActivitySchema.Column.CREATION_DATE)));
        // A NULL send timestamp is read through getLong, whose result for NULL depends on
        // CursorWrapper.
        activity.setSendTimestamp(cursorWrapper.getLong(ActivitySchema.Column.SEND_TIMESTAMP));
        return activity;
    }

    /**
     * Not synchronized; concurrent first calls may each build a map, and the last assignment wins
     * with identical content.
     */
    static Map<String, Integer> getColumnIndexes(Cursor cursor) {
        if (sColumnIndexMap == null) {
            Map<String, Integer> indexMap = new HashMap<>(cursor.getColumnCount());
            indexMap.put(ActivitySchema.Column.ID, cursor.getColumnIndex(ActivitySchema.Column.ID));
            indexMap.put(ActivitySchema.Column.SOURCE_TIME, cursor.getColumnIndex(ActivitySchema.Column.SOURCE_TIME));
            indexMap.put(ActivitySchema.Column.SOURCE_TIME_ZONE_OFFSET, cursor.getColumnIndex(ActivitySchema.Column.SOURCE_TIME_ZONE_OFFSET));
            indexMap.put(ActivitySchema.Column.TYPE, cursor.getColumnIndex(ActivitySchema.Column.TYPE));
            indexMap.put(ActivitySchema.Column.ACTION_CODE, cursor.getColumnIndex(ActivitySchema.Column.ACTION_CODE));
            indexMap.put(ActivitySchema.Column.ACTION_VALUE_1, cursor.getColumnIndex(ActivitySchema.Column.ACTION_VALUE_1));
            indexMap.put(ActivitySchema.Column.ACTION_VALUE_2, cursor.getColumnIndex(ActivitySchema.Column.ACTION_VALUE_2));
            indexMap.put(ActivitySchema.Column.ACTION_VALUE_3, cursor.getColumnIndex(ActivitySchema.Column.ACTION_VALUE_3));
            indexMap.put(ActivitySchema.Column.LATITUDE, cursor.getColumnIndex(ActivitySchema.Column.LATITUDE));
            indexMap.put(ActivitySchema.Column.LONGITUDE, cursor.getColumnIndex(ActivitySchema.Column.LONGITUDE));
            indexMap.put(ActivitySchema.Column.LOCATION_SOURCE, cursor.getColumnIndex(ActivitySchema.Column.LOCATION_SOURCE));
            indexMap.put(ActivitySchema.Column.LOCATION_ACCURACY, cursor.getColumnIndex(ActivitySchema.Column.LOCATION_ACCURACY));
            indexMap.put(ActivitySchema.Column.MERCHANT_ID, cursor.getColumnIndex(ActivitySchema.Column.MERCHANT_ID));
            indexMap.put(ActivitySchema.Column.VENUE_ID, cursor.getColumnIndex(ActivitySchema.Column.VENUE_ID));
            indexMap.put(ActivitySchema.Column.ITEM_ID, cursor.getColumnIndex(ActivitySchema.Column.ITEM_ID));
            indexMap.put(ActivitySchema.Column.ITEM_CODE, cursor.getColumnIndex(ActivitySchema.Column.ITEM_CODE));
            indexMap.put(ActivitySchema.Column.BEACONS, cursor.getColumnIndex(ActivitySchema.Column.BEACONS));
            indexMap.put(ActivitySchema.Column.CREATION_DATE, cursor.getColumnIndex(ActivitySchema.Column.CREATION_DATE));
            indexMap.put(ActivitySchema.Column.SEND_TIMESTAMP, cursor.getColumnIndex(ActivitySchema.Column.SEND_TIMESTAMP));
            sColumnIndexMap = indexMap;
        }

        return sColumnIndexMap;
    }

}
