/*
 * Holds job IDs, such as the one DeviceBootService enqueues its work under, and the broadcast
 * action strings that VMobJobReceiver matches to pick a service; the private constructor keeps the
 * class from being instantiated.
 */
package co.braviria.sdk.common;

public class VMobJobConstants {
    private VMobJobConstants() {
    }

    public static final int JOB_ID_BOOT_SERVICE = 1000;
    public static final int JOB_ID_ACTIVITY_SERVICE = 10001;
    public static final int JOB_ID_GEOFENCE_SERVICE = 1002;
    public static final int JOB_ID_BEACON_SERVICE = 1003;

    /**
     * Start and stop actions share one prefix with ".start" or ".stop" appended, for example
     * "vmob.beacon_service.start".
     */
    private static final String ACTION_BEACON_SERVICE = "vmob.beacon_service";
    public static final String ACTION_START_BEACON_SERVICE = ACTION_BEACON_SERVICE + ".start";
    public static final String ACTION_STOP_BEACON_SERVICE = ACTION_BEACON_SERVICE + ".stop";

    static final String ACTION_GEOFENCE_UPDATING_SERVICE = "vmob.geofence_updating_service";
    public static final String ACTION_START_GEOFENCE_UPDATING_SERVICE = ACTION_GEOFENCE_UPDATING_SERVICE + ".start";
    public static final String ACTION_STOP_GEOFENCE_UPDATING_SERVICE = ACTION_GEOFENCE_UPDATING_SERVICE + ".stop";

    /**
     * The report action has no start or stop suffix.
     */
    public static final String ACTION_START_GEOFENCE_REPORT_SERVICE = "vmob.geofence_report_service";

    public static final String ACTION_START_AVTIVITY_SERVICE = "vmob.activity_service";
}
