package co.braviria.sdk.location.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import co.braviria.sdk.common.VMobReceiver;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.VMobBeacon;

import java.util.ArrayList;

/**
 * The class used to receive and handle Beacon-related intents (beacon entries and exits).
 * These intents will be sent when the user enters/exits range of a "known" Beacon.
 * <p>
 * Performing an action when the user enters/exits the range of a Beacon:
 * <p>
 * 1. Create a subclass of {@link BeaconBroadcastReceiver}.
 * 2. Add the following intent categories: {@link BeaconBroadcastReceiver#CATEGORY_BEACON} and {@link VMobReceiver#CATEGORY_VMOB}
 * 3. Implement the {@link BeaconBroadcastReceiver#onBeaconEvent(Context, BeaconEvent, ArrayList)} method
 */
public abstract class BeaconBroadcastReceiver extends VMobReceiver {

    /**
     * Broadcast intent action indicating that the Beacon entry or exit event occurred
     */
    public static final String ACTION_ALL = "co.braviria.sdk.location.beacon.ACTION_ALL";

    /**
     * The intent category for receiving the Beacon entry/exit intents
     */
    public static final String CATEGORY_BEACON = "co.braviria.sdk.location.beacon.CATEGORY_BEACON";

    /**
     * Extra used in the Beacon event intent to get the type of the event ({@link BeaconEvent})
     */
    public static final String EXTRA_BEACON_EVENT = "beacon_event";

    /**
     * Extra used in the Beacon event intent to get a list of the {@link VMobBeacon}s
     */
    public static final String EXTRA_BEACONS_LIST = "beacons_list";

    /**
     * Called when a Beacon entry/exit event has occurred
     *
     * @param context     the global context
     * @param beaconEvent the event that has occured
     * @param beacons     the beacon(s) that triggered the event
     */
    public abstract void onBeaconEvent(Context context, BeaconEvent beaconEvent, ArrayList<VMobBeacon> beacons);


    /**
     * Final so subclasses only see the decoded event; the intent extras are read here once and
     * handed on as typed values.
     */
    @Override
    protected final void onMessageReceived(Context context, Intent intent) {

        BeaconEvent beaconEvent = (BeaconEvent) intent.getSerializableExtra(BeaconBroadcastReceiver.EXTRA_BEACON_EVENT);
        // Both extras must be present: a missing list makes the loop below throw, and a missing
        // event reaches onBeaconEvent as null.
        ArrayList<Parcelable> parcelableBeacons = intent.getParcelableArrayListExtra(BeaconBroadcastReceiver.EXTRA_BEACONS_LIST);

        // Copied into a new typed list; every element must be a VMobBeacon or the cast throws
        // ClassCastException.
        ArrayList<VMobBeacon> beacons = new ArrayList<>();
        for (Parcelable parcelableBeacon : parcelableBeacons) {
            beacons.add((VMobBeacon) parcelableBeacon);
        }
        // An empty beacons list is passed through as is, so implementations must handle zero
        // beacons.
        onBeaconEvent(context, beaconEvent, beacons);
    }


}
