/*
 * Turns geofence and beacon transitions into broadcasts that stay inside the app, and lets
 * components subscribe to them. Each public send method supplies a fixed action, category and pair
 * of extra keys, then hands off to sendBroadcastMessage, which builds and sends the Intent. The
 * register methods build an IntentFilter from the same action and category strings. If a string
 * changes on only one side, delivery silently stops. Each register call should be paired with the
 * matching unregister call on the same Context.
 */
package co.braviria.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import co.braviria.sdk.location.beacon.BeaconBroadcastReceiver;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.location.geofence.GeofenceBroadcastReceiver;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;

import java.util.ArrayList;

/**
 * BroadcastUtils is a utility class that allows the SDK to fire and receive broadcasts with regard to the Geofence
 * and Beacon transitions that occur
 */
public class BroadcastUtils {

    /**
     * Sends a broadcast message to the registered receiver to inform the external world of the geofence transition
     * event that occured
     * @param context The current application context
     * @param transitionType The GeofenceEvent transition type that occured
     * @param triggeringGeofences The list of VMob geofences that have triggered said transition event
     */
    public static void sendGeofenceBroadcastMessage(Context context, GeofenceEvent transitionType, ArrayList<VMobGeofence> triggeringGeofences){
        // The event enum goes under "geofence_event" and the list under "geofences_list", so a
        // receiver has to read the extras under these same keys. Geofence and beacon broadcasts
        // use different actions and categories, so a geofence filter never matches a beacon
        // broadcast.
        BroadcastUtils.sendBroadcastMessage(context,
                "co.braviria.sdk.location.geofence.ACTION_ALL",
                "co.braviria.sdk.location.geofence.CATEGORY_GEOFENCE",
                "geofence_event",
                transitionType,
                "geofences_list",
                triggeringGeofences);
    }

    /**
     * Sends a broadcast message to the registered receiver to
     * inform the external world of the beacon transition
     * event that occured
     * @param context The current application context
     * @param transitionType The BeaconEvent transition type that occured
     * @param triggeringBeacons The list of VMob beacons that have triggered said transition event
     */
    public static void sendBeaconBroadcastMessage(Context context, BeaconEvent transitionType, ArrayList<VMobBeacon> triggeringBeacons){
        // Mirrors the geofence path with beacon-specific action, category and keys. The list
        // travels as a parcelable array list extra, so its elements are rebuilt from their
        // Parcelable form on the receiving side.
        BroadcastUtils.sendBroadcastMessage(context,
                "co.braviria.sdk.location.beacon.ACTION_ALL",
                "co.braviria.sdk.location.beacon.CATEGORY_BEACON",
                "beacon_event",
                transitionType,
                "beacons_list",
                triggeringBeacons);
    }

    /**
     * This method packages up the broadcast message and sends it out
     * @param context The Application Context
     * @param action The action of the broadcast
     * @param category The category of the broadcast
     * @param eventType The extra key under which the event is stored
     * @param event The Enum value of the event
     * @param parcelableListType The extra key under which the list of objects is stored
     * @param objectList The list of objects that caused the transition
     */
    private static void sendBroadcastMessage(Context context, String action, String category, String eventType, Enum event, String parcelableListType, ArrayList<? extends Parcelable> objectList) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addCategory(category);
        // Enum implements Serializable, so this call resolves to the Serializable putExtra
        // overload. The receiver gets the value back with getSerializableExtra and a cast.
        intent.putExtra(eventType, event);
        intent.putParcelableArrayListExtra(parcelableListType, objectList);
        // Restricting the Intent to this app's package stops it from being delivered to receivers
        // in other apps.
        intent.setPackage(context.getPackageName());
        // sendBroadcast returns without waiting for any receiver to run.
        context.sendBroadcast(intent);
    }

    /**
     * This method will register a broadcast receiver listening for geofence transitions
     * @param context The Application Context
     * @param receiver The BroadcastReceiver to listen to geofence transitions
     */
    public static void registerGeofenceBroadcastReceiver(Context context, GeofenceBroadcastReceiver receiver){
        // An Intent matches this filter only if its action is listed and every category it carries
        // is in the filter. Both conditions hold for the geofence broadcast built above.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("co.braviria.sdk.location.geofence.ACTION_ALL");
        iFilter.addCategory("co.braviria.sdk.location.geofence.CATEGORY_GEOFENCE");
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that was not
        // registered on the Context it is called with, so unregister through the same Context.
        context.registerReceiver(receiver, iFilter);
    }

    /**
     * This method will unregister the broadcast receiver that listens for geofence transitions
     * @param context The Application Context
     * @param receiver The BroadcastReceiver that listens to geofence transitions
     */
    public static void unregisterGeofenceBroadcastReceiver(Context context, GeofenceBroadcastReceiver receiver){
        // Throws IllegalArgumentException if the receiver is not currently registered, so calling
        // this twice for one registration fails.
        context.unregisterReceiver(receiver);
    }

    /**
     * This method will register a broadcast receiver listening for beacon transitions
     * @param context The Application Context
     * @param receiver The BroadcastReceiver to listen to beacon transitions
     */
    public static void registerBeaconBroadcastReceiver(Context context, BeaconBroadcastReceiver receiver){
        // Same matching rule as the geofence filter, using the beacon action and category.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("co.braviria.sdk.location.beacon.ACTION_ALL");
        iFilter.addCategory("co.braviria.sdk.location.beacon.CATEGORY_BEACON");
        context.registerReceiver(receiver, iFilter);
    }

    /**
     * This method will unregister the broadcast receiver that listens for beacon transitions
     * @param context The Application Context
     * @param receiver The BroadcastReceiver that listens to beacon transitions
     */
    public static void unregisterBeaconBroadcastReceiver(Context context, BeaconBroadcastReceiver receiver){
        // Same pairing rule as the geofence unregister.
        context.unregisterReceiver(receiver);
    }

}
