package co.braviria.sdk.location.geofence;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.activity.ActivityUtils;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.common.VMobJobService;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.db.geofence.GeofenceDBManager;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.util.BroadcastUtils;
import co.braviria.sdk.util.GsonUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieves all the geofence data related to the triggering geofence event and invokes the handling of the event.
 *
 */
public class GeofenceEventService extends VMobJobService {

    private static final String TAG = GeofenceEventService.class.getName();

    /** Job id used when enqueueing work for this service. */
    private static final int JOB_ID = 1002;

    private int mStartId;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, GeofenceEventService.class, JOB_ID, intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the start id of the latest start command.
        mStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Retrieves all the geofence data related to the triggering geofence event
     * and invokes the handling of the event.
     *
     * @param intent The Intent published by Google LocationServices when a geofence transition occurs
     */
    @Override
    protected void onSDKInitialized(Intent intent) {
        Log.d(TAG, "Handling geofence event...");
        // Get the event that caused the transition.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // Check if there was an error.
        if (geofencingEvent.hasError()){
            Log.e(TAG, "Skipping geofence event because it has an error, error code: " + geofencingEvent.getErrorCode());
            return;
        }
        // Check what kind of geofence transition occurred and get GeofenceEvent.
        GeofenceEvent geofenceEvent;
        int eventTransition = geofencingEvent.getGeofenceTransition();
        // Dwell and other transitions fall through to the skip branch, so only ENTRY and EXIT
        // reach the app.
        if (eventTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            geofenceEvent = GeofenceEvent.ENTRY;
        } else if (eventTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            geofenceEvent = GeofenceEvent.EXIT;
        } else {
            // Only entry and exit transitions are handled.
            Log.e(TAG, "Skipping geofence event because the transition is invalid: " + eventTransition);
            return;
        }
        // Get the geofences that were triggered and save them as a list to be sent to the app
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
        Log.d(TAG, "Triggering geofences, list size: " + triggeringGeofences.size());
        ArrayList<VMobGeofence> geofences = new ArrayList<>(triggeringGeofences.size());
        for (Geofence geofence : triggeringGeofences) {
            VMobGeofence vMobGeofence;
            // Where a geofence was stored depends on whether a tile size is configured, so this
            // check has to match the mode used when the geofences were saved.
            if (ConfigurationUtils.getServerConfigCached().getGeoTileSize() == null) {
                // No geo tiles configured: the geofence is read from the shared preferences
                vMobGeofence = GsonUtils.getSimpleGson().fromJson(
                        SharedPreferencesUtils.getGeofence(geofence.getRequestId()), VMobGeofence.class);

            } else {
                // Geo tiles configured: the geofence is read from the local db
                vMobGeofence = GeofenceDBManager.queryGeofence(geofence.getRequestId());
            }
            // Geofences unknown to the SDK are dropped, so the app only receives geofences it can
            // find locally.
            if (vMobGeofence != null) {
                geofences.add(vMobGeofence);
            } else {
                Log.d(TAG, "The triggering geofence is not in the monitoring list. Probably failed to update" +
                        " geofences in Google LocationServices previously or the app is registering its own ones.");
            }
        }
        // Invoke the handling of the event and log it
        if (geofences.size() > 0) {
            BroadcastUtils.sendGeofenceBroadcastMessage(this, geofenceEvent, geofences);
        }
        for (final VMobGeofence geofence : geofences) {
            Log.d(TAG, "Sending \"" + geofenceEvent + "\" event for geofence " + geofence.toString());
            // Activity is logged per geofence and failures are ignored, so a failed log does not
            // stop the others or affect the broadcast already sent.
            ActivityUtils.logActivity(ActivityFactory.geofenceActivity(geofenceEvent, geofence),
                    new VMob.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            // Nothing to do here on success
                        }

                        @Override
                        public void onFailure(VMobException exception) {
                            // Nothing to do here on failure
                        }
                    });
        }
    }

}
