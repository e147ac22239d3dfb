package co.braviria.sdk.location.geofence;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import co.braviria.sdk.common.VMobReceiver;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;

import java.util.ArrayList;

/**
 * Receives the geofence event broadcasts sent by the SDK.
 *
 */
public abstract class GeofenceBroadcastReceiver extends VMobReceiver {

    /**
     * Action all the geofence related messages will use by default.
     */
    public static final String ACTION_ALL = "co.braviria.sdk.location.geofence.ACTION_ALL";

    /**
     * Category all the geofence related messages will use by default.
     */
    public static final String CATEGORY_GEOFENCE = "co.braviria.sdk.location.geofence.CATEGORY_GEOFENCE";

    /**
     * Name the geofence event type will use in the bundle of events sent by
     * <code>GeofenceBroadcastReceiver.ACTION_ALL</code> action.
     */
    public static final String EXTRA_GEOFENCE_EVENT = "geofence_event";

    /**
     * Name the list of geofences will use in the bundle of events sent by
     * <code>GeofenceBroadcastReceiver.ACTION_ALL</code> action.
     */
    public static final String EXTRA_GEOFENCES_LIST = "geofences_list";

    private static final String TAG = GeofenceBroadcastReceiver.class.getName();

    /**
     * Called when message is received. Other subclasses must not override this method.
     *
     * @param context  Context of the message.
     * @param intent   Message intent.
     */
    @Override
    protected final void onMessageReceived(Context context, Intent intent) {
        GeofenceEvent geofenceEvent;
        try {
            // A failed cast or unreadable extra drops the message instead of crashing the
            // receiver.
            geofenceEvent = (GeofenceEvent) intent.getSerializableExtra(EXTRA_GEOFENCE_EVENT);
        } catch (Exception e) {
            Log.w(TAG, "Unknown geofence event received, so ignoring it...");
            return;
        }
        ArrayList<Parcelable> tmpList = intent.getParcelableArrayListExtra(GeofenceBroadcastReceiver.EXTRA_GEOFENCES_LIST);
        ArrayList<VMobGeofence> geofencesList = new ArrayList<>();
        // The list extra must be present; if it is missing this loop throws NullPointerException.
        // Each element is cast, so anything other than VMobGeofence throws ClassCastException.
        for (Parcelable p : tmpList) {
            geofencesList.add((VMobGeofence) p);
        }
        // Called once per broadcast with every geofence that shared the same transition.
        onGeofenceEvent(context, geofenceEvent, geofencesList);
    }

    /**
     * Called when a geofence (or more than one) triggers the same event (ENTRY/EXIT).
     *
     * <p>
     *     This is non-localized content, and it can be used for further filtering or complementary actions rather
     *     than directly displaying it to the user.
     * </p>
     *
     * @param context  Context of the event.
     * @param event    Indicates if geofences are being triggered because of an entry or exit event.
     * @param geofences  {@link ArrayList} Of {@link VMobGeofence} that simultaneously trigger
     *                   the same geofence event transition (ENTRY/EXIT).
     */
    public abstract void onGeofenceEvent(Context context, GeofenceEvent event, ArrayList<VMobGeofence> geofences);

}
