/*
 * Routes an incoming broadcast to a job service by its action: the activity, geofence-updating
 * start and geofence-report actions each enqueue work on their own service, while a null intent is
 * only logged.
 */
package co.braviria.sdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.braviria.sdk.activity.ActivityService;
import co.braviria.sdk.location.geofence.GeofenceEventService;
import co.braviria.sdk.location.geofence.GeofenceService;

/**
 * Receives the broadcasts that start the SDK's job services and enqueues the matching work.
 */
public class VMobJobReceiver extends BroadcastReceiver {

    private static final String TAG = VMobJobReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logs an empty action when the intent is null, so the log line never dereferences it.
        Log.d(TAG, "onReceive " + (intent == null ? "" : intent.getAction()));
        if (intent != null) {
            final String action = intent.getAction();
            if (VMobJobConstants.ACTION_START_AVTIVITY_SERVICE.equals(action)) {
                ActivityService.enqueueWork(context);
            } else if (VMobJobConstants.ACTION_START_GEOFENCE_UPDATING_SERVICE.equals(action)) {
                GeofenceService.enqueueWork(context, action);
            } else if (VMobJobConstants.ACTION_START_GEOFENCE_REPORT_SERVICE.equals(action)) {
                // The report service receives a copy of the intent, so the broadcast's extras
                // travel with the work.
                Intent proxy = new Intent(intent);
                GeofenceEventService.enqueueWork(context, proxy);
            } else {
                // Any other action, including the stop actions defined next to these, throws
                // instead of being ignored.
                throw new IllegalArgumentException("No such action " + action);
            }
        }
    }
}
