/*
 * Process-wide SQLiteOpenHelper for the SDK's internal database. getInstance() lazily creates one
 * shared helper under a lock, and creating it also deletes the database stored under the older
 * name. Android calls onCreate for a new database and onUpgrade when the stored version is below
 * 2.
 */
package co.braviria.sdk.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.braviria.sdk.db.activity.ActivityTableHelper;
import co.braviria.sdk.db.geofence.GeofenceDBManager;
import co.braviria.sdk.util.ContextUtils;

public final class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String OLD_DATABASE_NAME = "internalVMobDB";
    private static final String DATABASE_NAME = "plexure_internal.db";

    private static DBHelper sDbHelper = null;

    public static synchronized DBHelper getInstance() {

        if (sDbHelper == null) {
            sDbHelper = new DBHelper();
        }

        return sDbHelper;
    }

    private DBHelper() {

        super(ContextUtils.getAppContext(), DATABASE_NAME, null, DATABASE_VERSION);

        // Delete old database as well.
        ContextUtils.getAppContext().deleteDatabase(OLD_DATABASE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        ActivityTableHelper.createTable(db);
        GeofenceDBManager.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An existing version 1 database only gains the geofence tables here, while onCreate
        // builds both the activity and geofence tables for a new database.
        if (oldVersion < 2) {
            GeofenceDBManager.createTables(db);
        }
    }
}
