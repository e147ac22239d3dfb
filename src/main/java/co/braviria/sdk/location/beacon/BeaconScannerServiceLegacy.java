package co.braviria.sdk.location.beacon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.location.beacon.model.VMobBeacon;

import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * A service able to start/stop the VMob Beacon scanner service on versions prior to Android O<br/>
 * <p>
 * <b>WARNING: any classes added to this package are not meant for use outside the VMob SDK</b>
 */
public class BeaconScannerServiceLegacy extends Service implements BeaconConsumer {

    private final static String TAG = BeaconScannerServiceLegacy.class.getName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {

        // Scanning needs the SDK's configuration, so initialization must finish before
        // onSDKInitialized runs.
        if (VMob.getInitStatus() == VMob.InitStatus.SUCCESS) {

            // the SDK is already initialized
            onSDKInitialized(intent, startId);

        } else {
            // the SDK is not initialized, so first initialize it, then start scanning
            VMob.init(getApplication(), new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void paramT) {
                    onSDKInitialized(intent, startId);
                }

                @Override
                public void onFailure(VMobException e) {
                    Log.w(TAG, "The VMob SDK failed to initialize, so stopping the service");
                    // Failing init stops the service, and onDestroy then calls stopScanning on a
                    // scanner that never started.
                    stopSelf();
                }
            });
        }

        // make sure the service is restarted in case it's stopped by the system
        return START_STICKY;
    }

    protected void onSDKInitialized(Intent intent, int startId) {
        BeaconScannerImpl beaconScanner = BeaconScannerImpl.getInstance();
        // Passes itself as the Service so the scanner can stopSelf when Bluetooth LE or beacon
        // configuration is missing.
        beaconScanner.startScanning(this, this);
    }

    /**
     * @return the list of beacons that are in range at the time the method is called.
     * The list is never NULL; it is empty when there are no beacons in range
     */
    public static List<VMobBeacon> getVisibleBeacons() {
        return BeaconScannerImpl.getVisibleBeacons();
    }

    @Override
    public void onDestroy() {
        // getInstance may create a new instance here if stopScanning already ran, which
        // stopScanning then discards again.
        BeaconScannerImpl beaconScanner = BeaconScannerImpl.getInstance();
        beaconScanner.stopScanning(this);
    }

    @Override
    public void onBeaconServiceConnect() {
        BeaconScannerImpl.getInstance().onBeaconServiceConnect();
    }


}
