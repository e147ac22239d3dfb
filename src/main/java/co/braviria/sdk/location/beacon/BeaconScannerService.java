package co.braviria.sdk.location.beacon;

import android.content.Context;
import android.content.Intent;

import co.braviria.sdk.common.VMobJobConstants;
import co.braviria.sdk.common.VMobJobService;
import co.braviria.sdk.location.beacon.model.VMobBeacon;

import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * A JobService able to start/stop the VMob Beacon scanner service.<br/>
 * <p>
 * <b>WARNING: any classes added to this package are not meant for use outside the VMob SDK</b>
 */
public class BeaconScannerService extends VMobJobService implements BeaconConsumer {

    private final static String TAG = BeaconScannerService.class.getName();

    /**
     * Start/stop the Beacon scanner
     *
     * @param context the context used to start the Beacon scanner
     * @param action either "vmob.beacon_service.start" or "vmob.beacon_service.stop"
     */
    public static void enqueueWork(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // This service's job ID must stay unique and stable among the app's jobs.
        enqueueWork(context, BeaconScannerService.class, VMobJobConstants.JOB_ID_BEACON_SERVICE, intent);
    }

    @Override
    protected void onSDKInitialized(Intent intent) {
        BeaconScannerImpl beaconScanner = BeaconScannerImpl.getInstance();

        final String action = intent.getAction();
        // Any action other than stop starts scanning; null is passed as the service because a job
        // cannot stopSelf it.
        if ("vmob.beacon_service.stop".equals(action)) {
            beaconScanner.stopScanning(this);

        } else {
            beaconScanner.startScanning(this, null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // make sure the service is restarted in case it's stopped by the system
        return START_STICKY;
    }

    /**
     * Only for internal use
     *
     * @hide
     */
    static List<VMobBeacon> getVisibleBeacons() {
        return BeaconScannerImpl.getVisibleBeacons();
    }

    @Override
    public void onBeaconServiceConnect() {
        BeaconScannerImpl.getInstance().onBeaconServiceConnect();
    }

}
