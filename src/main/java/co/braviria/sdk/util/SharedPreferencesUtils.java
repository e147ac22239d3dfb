/*
 * Stores SDK strings, booleans and longs in private SharedPreferences files selected by name.
 * There is a main file for settings and tokens, one for reported beacon regions, and a deprecated
 * one for geofences. Public methods take either a Key constant or a raw string key and funnel into
 * helpers that open the named file through getSharedPreferences. Every access goes through
 * ContextUtils.getAppContext, so the application must be set first. Writes use apply, which
 * updates the in-memory copy at once and saves to disk in the background.
 */
package co.braviria.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SharedPreferencesUtils {

    public static void write(Key key, String value) {
        // A Key is stored under its toString(), which for this enum is the constant name.
        // Write(Key, ...) and write(String, ...) therefore address the same entry when the string
        // equals that name.
        write(key.toString(), value);
    }

    public static void write(String key, String value) {
        write(PREFERENCES_VMOB, key, value);
    }

    @Deprecated
    public static void writeGeofence(String key, String value) {
        write(PREFERENCES_GEOFENCES, key, value);
    }

    public static void writeReportedBeaconRegion(String key, String value) {
        write(PREFERENCES_REPORTED_BEACONS, key, value);
    }

    public static void removeReportedBeaconRegion(String key) {
        SharedPreferences reportedBeaconRegions = getSharedPreferences(PREFERENCES_REPORTED_BEACONS);
        // Removing a key that is not present leaves the file unchanged.
        reportedBeaconRegions.edit().remove(key).apply();
    }

    private static void write(String sharedPreferencesName, String key, String value) {
        SharedPreferences geofencesPreferences = getSharedPreferences(sharedPreferencesName);
        geofencesPreferences.edit().putString(key, value).apply();
    }

    public static void write(Key key, boolean value) {
        write(key.toString(), value);
    }

    public static void write(String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES_VMOB);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void write(Key key, long value) {

        SharedPreferences preferences = getSharedPreferences(PREFERENCES_VMOB);
        // There is no raw-string overload for writing a long, although getLong(String, long) can
        // read one.
        preferences.edit().putLong(key.toString(), value).apply();
    }

    public static String getString(Key key) {
        return getString(key.toString());
    }

    public static String getString(String key) {

        return getString(PREFERENCES_VMOB, key);
    }

    public static long getLong(Key key, long defaultValue) {
        return getLong(PREFERENCES_VMOB, key.toString(), defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getLong(PREFERENCES_VMOB, key, defaultValue);
    }

    public static void remove(Key key) {

        SharedPreferences preferences = getSharedPreferences(PREFERENCES_VMOB);
        preferences.edit().remove(key.toString()).apply();
    }

    @Deprecated
    public static String getGeofence(String key) {
        return getString(PREFERENCES_GEOFENCES, key);
    }

    private static String getString(String sharedPreferencesName, String key) {

        SharedPreferences geofences = getSharedPreferences(sharedPreferencesName);
        // Returns null when the key is absent.
        return geofences.getString(key, null);
    }

    private static long getLong(String sharedPreferencesName, String key, long defaultValue) {

        SharedPreferences geofences = getSharedPreferences(sharedPreferencesName);
        // If the key holds a value of another type, SharedPreferences.getLong throws
        // ClassCastException rather than returning the default.
        return geofences.getLong(key, defaultValue);
    }

    @Deprecated
    public static String[] getGeofences() {
        return getAllStrings(PREFERENCES_GEOFENCES);
    }

    public static String[] getReportedBeaconRegions() {
        return getAllStrings(PREFERENCES_REPORTED_BEACONS);
    }

    public static Boolean getBoolean(Key key) {

        SharedPreferences preferences = getSharedPreferences(PREFERENCES_VMOB);
        String keyString = key.toString();

        // Returns null when the key was never written, so callers can tell "unset" apart from
        // false. The false default is never used because contains was checked first.
        return !preferences.contains(keyString) ? null : preferences.getBoolean(keyString, false);
    }

    public static boolean getBoolean(Key key, boolean defaultValue) {
        return getBoolean(key.toString(), defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {

        final SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCES_VMOB);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Deprecated
    public static void clearGeofences() {

        getSharedPreferences(PREFERENCES_GEOFENCES).edit().clear().apply();
    }

    private static SharedPreferences getSharedPreferences(String name) {

        // MODE_PRIVATE limits the file to this app. The same name always yields the same shared
        // instance within the process.
        return ContextUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String[] getAllStrings(String sharedPreferencesName) {

        Map<String, ?> geofences = getSharedPreferences(sharedPreferencesName).getAll();

        String[] objects = new String[geofences.entrySet().size()];

        int i = 0;
        for (Map.Entry<String, ?> entry : geofences.entrySet()) {

            Object object = entry.getValue();
            // Every value in the file must be a String, since each one is cast. The array follows
            // the map's iteration order, not insertion order.
            objects[i++] = (String) object;
        }

        return objects;
    }

    /**
     * The constant names are the stored key strings in the main file, so renaming or removing a
     * constant leaves its saved value unreachable.
     */
    public enum Key {
        APP_INSTALL_ACTIVITY,
        APP_STARTUP_ACTIVITY_LAST_TIME,
        DEVICE_TOKEN,
        CURRENT_TOKEN,
        SERVER_CONFIGURATION,
        SERVER_CONFIG_LAST_UPDATE_TIME,
        ACTIVITIES_TRACKING_ENABLED,
        GEOFENCES_MONITORING_ENABLED,
        BEACONS_MONITORING_ENABLED,
        SITE_ID,
        AUTH_KEY,
        GCM_REGISTRATION_TOKEN,
        GCM_CROSS_REFERENCE_LAST_UPDATE_TIME,
        GEO_TILES_LAST_UPDATE_TIME,
    }

    /**
     * These names select the files on disk; changing one points the SDK at a new, empty file.
     */
    private static final String PREFERENCES_VMOB = "VMOB_PREFERENCES";
    private static final String PREFERENCES_REPORTED_BEACONS = "REPORTED_BEACONS";

    @Deprecated
    private static final String PREFERENCES_GEOFENCES = "NATIVE_GEOFENCE";
}
