package co.braviria.sdk.location.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import co.braviria.sdk.location.beacon.model.VMobBeacon;

import java.util.List;

/**
 * Utility class that can be used to start/stop the Beacon scanner and to retrieve the
 * list of the beacons that are currently in range.
 * Make sure to reference this "facade" class only, since the other classes from this
 * package are for internal use only.
 */
public class BeaconScannerManager {

    private BeaconScannerManager() {}

    /**
     * Start/stop the Beacon scanner
     *
     * @param context the context used to start the Beacon scanner
     * @param action either "vmob.beacon_service.start" or "vmob.beacon_service.stop"
     */
    public static void enqueueWork(Context context, String action) {

        // From Android O a JobIntentService-style job is used; older versions run a plain started
        // service instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BeaconScannerService.enqueueWork(context, action);

        } else {
            Intent intent = new Intent(context, BeaconScannerServiceLegacy.class);
            // Any action other than the start string stops the legacy service.
            if ("vmob.beacon_service.start".equals(action)) {
                context.startService(intent);
            } else {
                context.stopService(intent);
            }
        }
    }


    /**
     * @return the list of beacons that are in range at the time the method is called.
     * The list is never NULL; it is empty when there are no beacons in range
     */
    public static List<VMobBeacon> getVisibleBeacons() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                BeaconScannerService.getVisibleBeacons() :
                BeaconScannerServiceLegacy.getVisibleBeacons();
    }

}
