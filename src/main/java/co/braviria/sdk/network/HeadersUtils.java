/*
 * Builds the map of extra HTTP headers sent with SDK requests. getHeaders first calls loadHeaders,
 * which fills the device-constant fields under a lock the first time it completes. It then adds
 * values read fresh on each call: last known location, visible beacons, active network type, auth
 * key, time zone id and the locale-derived language. The cached statics are shared by all callers
 * and are written only inside the locked first-time block. After that, the volatile flag lets
 * later calls skip the lock. The location and beacon headers are always present, with empty values
 * when there is nothing to report.
 */
package co.braviria.sdk.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.BeaconScannerManager;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.util.ContextUtils;
import co.braviria.sdk.util.DateTimeUtils;
import co.braviria.sdk.util.PermissionsUtils;
import co.braviria.sdk.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Utility class for creating the standard SDK headers.
 */
public class HeadersUtils {

    public static final String CONTENT_TYPE_VALUE = "application/json";
    public static final String KEY_AUTHORIZATION = "Authorization";

    /**
     * Location headers; getHeaders always sets all three, using empty strings when no last
     * location is known.
     */
    private static final String KEY_LOCATION_LONGITUDE = "x-vmob-location_longitude";
    private static final String KEY_LOCATION_LATITUDE = "x-vmob-location_latitude";
    private static final String KEY_LOCATION_ACCURACY = "x-vmob-location_accuracy";
    private static final String KEY_BEACONS = "x-vmob-beacons";
    private static final String KEY_DEVICE_NETWORK_TYPE = "x-vmob-device_network_type";
    private static final String KEY_AUTHORIZATION_X = "x-vmob-authorization";
    private static final String KEY_ACCEPT = "Accept";
    private static final String KEY_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String KEY_USER_AGENT = "User_Agent";
    private static final String KEY_UID = "x-vmob-uid";
    private static final String KEY_DEVICE = "x-vmob-device";
    private static final String KEY_DEVICE_TYPE = "x-vmob-device_type";
    private static final String KEY_DEVICE_SCREEN_RESOLUTION = "x-vmob-device_screen_resolution";
    private static final String KEY_DEVICE_OS_VERSION = "x-vmob-device_os_version";
    private static final String KEY_DEVICE_UTC_OFFSET = "x-vmob-device_utc_offset";
    private static final String KEY_MOBILE_OPERATOR = "x-vmob-mobile_operator";
    private static final String KEY_TIMEZONE = "x-vmob-device_timezone_id";
    private static final String KEY_APPLICATION_VERSION = "x-vmob-application_version";
    private static final String KEY_SDK_VERSION = "x-vmob-sdk_version";

    /**
     * Codes for the network type header: wifi, a generation digit for mobile links, or U when the
     * type cannot be read or is not mapped.
     */
    private static final String NETWORK_TYPE_UNKNOWN = "U";
    private static final String NETWORK_TYPE_WIFI = "wifi";
    private static final String NETWORK_TYPE_2G = "2";
    private static final String NETWORK_TYPE_3G = "3";
    private static final String NETWORK_TYPE_4G = "4";

    private static final String VALUE_ACCEPT = "application/json";

    private static final String MOBILE_OPERATOR_UNKNOWN = "none";

    /**
     * Beacon header format: the fields of one beacon are joined by commas and beacons are joined
     * by semicolons, e.g. uuid,1,2,0.5;uuid,3,4,1.2.
     */
    private static final String BEACON_IDS_SEPARATOR = ",";
    private static final String BEACONS_SEPARATOR = ";";

    private static final String DEVICE_TYPE_ANDROID = "a";


    /**
     * Guards the one-time fill of the cached device fields in loadHeaders.
     */
    private static final Object LOCK = new Object();
    /**
     * Volatile, so a thread that sees true also sees the fields written before it was set, which
     * lets later calls skip LOCK.
     */
    private static volatile boolean sInitialized = false;
    /**
     * Device-constant values filled once by loadHeaders and then read without locking by
     * getHeaders.
     */
    private static String sAppVersion = null;
    private static String sMobileOperator = null;
    private static String sUtcOffset = null;
    private static String sScreenResolution = null;
    private static String sDeviceUuid = null;
    private static String sDeviceType = null;
    private static String sDevice = null;
    private static String sOsVersion = null;
    private static String sUserAgent = null;
    /**
     * Cached language tag and the Locale it came from. Both start as null, so the first getHeaders
     * call fills them, and getHeaders rebuilds them when the default Locale object changes.
     */
    private static String sAcceptLanguage = null;
    private static Locale sLocale = null;


    /**
     * Static helpers only; no instances are created.
     */
    private HeadersUtils() {
    }

    /**
     * Returns all the standard SDK headers.
     *
     * @return Map of headers
     */
    public static Map<String, String> getHeaders() {
        Context context = ContextUtils.getAppContext();
        // Must run before the cached fields are read below, because they stay null until the first
        // load finishes.
        loadHeaders(context);
        Map<String, String> headers = new HashMap<>();

        // Location
        Location location = LocationUtils.getLastLocation();
        if (location != null) {
            headers.put(KEY_LOCATION_LONGITUDE, Double.toString(location.getLongitude()));
            headers.put(KEY_LOCATION_LATITUDE, Double.toString(location.getLatitude()));
            headers.put(KEY_LOCATION_ACCURACY, Float.toString(location.getAccuracy()));
        } else {
            // The keys are still sent with empty values, so the set of header names is the same
            // with or without a location fix.
            headers.put(KEY_LOCATION_LONGITUDE, "");
            headers.put(KEY_LOCATION_LATITUDE, "");
            headers.put(KEY_LOCATION_ACCURACY, "");
        }

        // Bluetooth beacons
        headers.put(KEY_BEACONS, getVisibleBeacons());

        // Device info
        String netType = getNetworkType(context);
        // Read on every call because connectivity can change between requests.
        headers.put(KEY_DEVICE_NETWORK_TYPE, netType);
        // Taken from ConfigurationUtils on each call rather than cached with the device fields.
        headers.put(KEY_AUTHORIZATION_X, ConfigurationUtils.getAuthKey());
        // Null when the package lookup failed, in which case this header is left out entirely.
        if (sAppVersion != null) {
            headers.put(KEY_APPLICATION_VERSION, sAppVersion);
        }
        headers.put(KEY_SDK_VERSION, "4.30.0");

        // A reference comparison, so any new default Locale object triggers a rebuild; for example
        // en_US gives en-US.
        if (sLocale != Locale.getDefault()) {
            sLocale = Locale.getDefault();
            sAcceptLanguage = sLocale.getLanguage() + "-" + sLocale.getCountry();
        }
        headers.put(KEY_ACCEPT_LANGUAGE, sAcceptLanguage);
        headers.put(KEY_USER_AGENT, sUserAgent);
        headers.put(KEY_UID, sDeviceUuid);
        headers.put(KEY_DEVICE, sDevice);
        headers.put(KEY_DEVICE_TYPE, sDeviceType);
        headers.put(KEY_DEVICE_SCREEN_RESOLUTION, sScreenResolution);
        headers.put(KEY_DEVICE_OS_VERSION, sOsVersion);
        headers.put(KEY_DEVICE_UTC_OFFSET, sUtcOffset);
        headers.put(KEY_MOBILE_OPERATOR, sMobileOperator);
        // The time zone id is read fresh on each call, unlike the UTC offset that is cached at
        // first load.
        headers.put(KEY_TIMEZONE, TimeZone.getDefault().getID());
        headers.put(KEY_ACCEPT, VALUE_ACCEPT);

        return headers;
    }

    /**
     * Double-checked initialisation: the outer check avoids locking once loading is done, and the
     * inner check stops a thread that waited on LOCK from repeating the work.
     */
    private static void loadHeaders(Context context) {
        if (!sInitialized) {
            synchronized (LOCK) {
                if (!sInitialized) {
                    try {
                        // Flag 0 asks for no extra package details; only versionCode is used,
                        // turned into its decimal string.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                                0);
                        sAppVersion = Integer.toString(packageInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        sAppVersion = null;
                    }

                    sDeviceUuid = Utils.getEncryptedDeviceId();

                    TelephonyManager telService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    sMobileOperator = telService.getNetworkOperatorName();
                    // An empty or null operator name is replaced with none, so this header never
                    // carries an empty value.
                    if (TextUtils.isEmpty(sMobileOperator)) {
                        sMobileOperator = MOBILE_OPERATOR_UNKNOWN;
                    }

                    // The offset is fixed at first load and is not refreshed later.
                    sUtcOffset = DateTimeUtils.getTimeZoneOffset();

                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    String widthPixels = Integer.toString(metrics.widthPixels);
                    String heightPixels = Integer.toString(metrics.heightPixels);
                    // Width by height in pixels from the current display metrics, e.g. 1080x1920.
                    sScreenResolution = widthPixels + "x" + heightPixels;

                    sDeviceType = DEVICE_TYPE_ANDROID;
                    sDevice = android.os.Build.BRAND + " " + android.os.Build.MODEL;
                    sOsVersion = Build.VERSION.RELEASE;

                    // Built from the app version and the brand-model string, e.g. VMob_Android/42
                    // (Brand Model).
                    sUserAgent = "VMob_Android/" + sAppVersion + " (" + sDevice + ")";

                    // Set last, after every field is written, so other threads see a complete set
                    // once the flag is true; if any step above throws, the flag stays false and
                    // the next call retries.
                    sInitialized = true;
                }
            }
        }
    }

    /**
     * Returns the device's current active connection
     */
    private static String getNetworkType(Context ctx) {
        String networkType;

        // Without network-state permission the type is reported as unknown and ConnectivityManager
        // is not queried.
        if (!PermissionsUtils.canAccessNetworkState()) {
            networkType = NETWORK_TYPE_UNKNOWN;
        } else {

            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Default for no active network, for types other than wifi and mobile, and for mobile
            // subtypes that are not listed.
            networkType = NETWORK_TYPE_UNKNOWN;

            if (info != null) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI: {
                        networkType = NETWORK_TYPE_WIFI;
                        break;
                    }
                    case ConnectivityManager.TYPE_MOBILE: {
                        // Mobile subtypes are grouped by generation: the listed 3G-family codes
                        // give 3, LTE gives 4 and the older listed codes give 2; any other subtype
                        // keeps U.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_EHRPD: {
                                networkType = NETWORK_TYPE_3G;
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_LTE: {
                                networkType = NETWORK_TYPE_4G;
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN: {
                                networkType = NETWORK_TYPE_2G;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        return networkType;
    }

    /**
     * Returns the visible bluetooth beacons.
     *
     * @return String containing the visible beacons.
     */
    private static String getVisibleBeacons() {
        StringBuilder beaconsStringBuilder = new StringBuilder();
        List<VMobBeacon> visibleBeacons = BeaconScannerManager.getVisibleBeacons();
        // Each beacon adds its uuid, major, minor and distance, followed by a semicolon.
        for (VMobBeacon beacon : visibleBeacons) {
            beaconsStringBuilder.append(beacon.getUuid());
            beaconsStringBuilder.append(BEACON_IDS_SEPARATOR);
            beaconsStringBuilder.append(beacon.getMajor());
            beaconsStringBuilder.append(BEACON_IDS_SEPARATOR);
            beaconsStringBuilder.append(beacon.getMinor());
            beaconsStringBuilder.append(BEACON_IDS_SEPARATOR);
            beaconsStringBuilder.append(beacon.getDistance());
            beaconsStringBuilder.append(BEACONS_SEPARATOR);
        }

        // Drops the trailing semicolon; with no beacons the builder is empty, nothing is removed
        // and the header value is an empty string.
        int stringsCount = beaconsStringBuilder.length();
        if (stringsCount > 0) {
            beaconsStringBuilder.deleteCharAt(stringsCount - 1);
        }

        return beaconsStringBuilder.toString();
    }

}
