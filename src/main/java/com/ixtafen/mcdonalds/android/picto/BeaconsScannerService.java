/*
 * Runs a background service that watches for BLE beacons whose UUIDs arrive in a start command,
 * posts a notification on entering one of their regions when more than 23 hours have passed since
 * the last one, and then briefly ranges that region. onStartCommand stores the UUID list and
 * notification text, then startDiscoveryService binds to the shared AltBeacon BeaconManager. The
 * bind callback onBeaconServiceConnect registers this service as monitor and range notifier and
 * starts one region per UUID. Region callbacks can include other listeners' regions, so each one
 * is first checked by isOwnRegion against mBeaconsUUIDs. The last notification time and text are
 * kept in injected preference fields.
 */
package com.ixtafen.mcdonalds.android.picto;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.util.SharedPreferencesUtils;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class BeaconsScannerService extends Service implements BeaconConsumer, MonitorNotifier, RangeNotifier {

    private static final String TAG = BeaconsScannerService.class.getName();

    /**
     * Intent extra names read by onStartCommand; InitVMobSDK also uses them as keys into the
     * parsed extended data.
     */
    public static final String EXTRA_BEACONS_UUIDS = "extra_beacons_uuids";
    public static final String EXTRA_BEACONS_DESCRIPTION = "extra_beacons_description";
    /**
     * Preference key holding the last received comma-separated UUID list, read back when the
     * system restarts the service without an intent.
     */
    public static final String BEACONS_UUIDS = "BEACONS_UUIDS";

    private static final String BEACONS_UUIDS_SEPARATOR = ",";

    /**
     * 82800 seconds; compared in sendNotification against the seconds elapsed since
     * notificationLastTime.
     */
    private static long durationBetweenNotification = 60L * 60 * 23; // 23 h, in seconds
    /**
     * Default for a last time that was never stored: 82800 + 100000 = 182800, read as a timestamp
     * in seconds so soon after the epoch that the first region entry passes the 82800-second
     * check.
     */
    private static long DEFAULT_DURATION = durationBetweenNotification + 100000;

    /**
     * Notification body text; written from each start intent and read in sendNotification.
     */
    @Inject
    @Named("extra_notification_description")
    StringPrefField notificationDescription;

    /**
     * Time of the last posted notification in epoch seconds, not milliseconds.
     */
    @Inject
    @Named("extra_notification_last_time")
    LongPrefField notificationLastTime;

    private BeaconManager mBeaconManager;
    /**
     * True once bind has been requested, even before the connection callback arrives.
     */
    private boolean mBeaconManagerBound = false;
    /**
     * Current UUID list, replaced on each start command; it is also the set of region ids
     * isOwnRegion accepts.
     */
    private String[] mBeaconsUUIDs;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MDApplication) getApplicationContext()).getApplicationComponent().inject(this);
        mBeaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        mBeaconManager.setBackgroundMode(true);
        // Detect the iBeacon frame
        mBeaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // False stops the service; a device without BLE throws instead, caught below, with the
            // same result.
            if (!mBeaconManager.checkAvailability()) {
                stopSelf();
            } else {
                if (intent != null) {
                    final String beaconsUUIDs = intent.getStringExtra(EXTRA_BEACONS_UUIDS);
                    notificationDescription.set(intent.getStringExtra(EXTRA_BEACONS_DESCRIPTION));
                    // Stored so the null-intent branch below can resume with the same UUIDs.
                    SharedPreferencesUtils.write(BEACONS_UUIDS, beaconsUUIDs);
                   /*
                    * It's possible this service will be relaunched by the system with
                    * a null intent, so we need to make sure we catch that and fetch
                    * the beacons uuids parameter from the persisted value.
                     */
                    startDiscoveryService(beaconsUUIDs);
                } else {
                    // The description is not reread on this path, so the last stored
                    // notificationDescription stays in effect.
                    final String beaconsUUIDs = SharedPreferencesUtils.getString(BEACONS_UUIDS);
                    startDiscoveryService(beaconsUUIDs);
                }
            }
        } catch (BleNotAvailableException e) {
            e.printStackTrace();
            stopSelf();
        }
        // Asks the system to recreate the service after it is killed, which is how a null intent
        // reaches the branch above; returned even after stopSelf.
        return START_STICKY;
    }

    /**
     * Splits the comma separated UUID list and binds to the beacon manager; an empty or null list
     * stops the service instead. The first start command binds; later ones replace the monitored
     * regions.
     */
    private void startDiscoveryService(String beaconsUUIDsString) {
        if (!TextUtils.isEmpty(beaconsUUIDsString)) {
            Log.d(TAG, "Starting beacons discovery service...");
            // Kept so stopRemovedRegions can stop UUIDs dropped from the new list; e.g. previous
            // A,B and new B,C stops only A, then B and C are monitored.
            final String[] previousUUIDs = mBeaconsUUIDs;
            mBeaconsUUIDs = beaconsUUIDsString.split(BEACONS_UUIDS_SEPARATOR);
            if (!mBeaconManagerBound) {
                // Monitoring starts later, when the manager calls onBeaconServiceConnect.
                mBeaconManager.bind(this);
                mBeaconManagerBound = true;
            } else if (mBeaconManager.isBound(this)) {
                stopRemovedRegions(previousUUIDs);
                onBeaconServiceConnect();
            }
        } else {
            Log.d(TAG, "No beacon UUIDs received...");
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't implement binding to this service.
        return null;
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.d(TAG, "Beacons discovery service connected...");
        // Added beside the SDK's own beacon scanner, which listens on the same beacon manager
        mBeaconManager.addRangeNotifier(this);
        mBeaconManager.addMonitorNotifier(this);
        try {
            // Each region's unique id is the UUID string itself, which isOwnRegion and
            // stopRemovedRegions rely on.
            for (String beaconUUID : mBeaconsUUIDs) {
                Log.d(TAG, "Adding Beacon " + beaconUUID);
                mBeaconManager.startMonitoringBeaconsInRegion(new Region(beaconUUID,
                        Identifier.parse(beaconUUID), Identifier.fromInt(1), Identifier.fromInt(2)));
            }
            // 1100 ms scans with 2000 ms pauses; updateScanPeriods applies them to a scan that is
            // already running.
            mBeaconManager.setForegroundScanPeriod(1100);
            mBeaconManager.setForegroundBetweenScanPeriod(2000);
            mBeaconManager.updateScanPeriods();
        } catch (RemoteException ex) {
            // A failure on one UUID skips the remaining UUIDs and the scan periods.
            Log.e(TAG, "Error starting beacon monitoring...", ex);
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        if (!isOwnRegion(region)) {
            return;
        }
        Log.d(TAG, "Entering beacon region \"" + region + "\"");
        // Throttled inside sendNotification, so repeated entries within 23 hours only start
        // ranging.
        sendNotification();
        try {
            // Ranging runs until the first non-empty result in didRangeBeaconsInRegion or until
            // the region is exited.
            mBeaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {
        Log.d(TAG, "didDetermineStateForRegion");
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        Log.d(TAG, "Did range Beacons ");
        // Stops after the first batch that contains beacons, so ranging logs the beacons seen once
        // per entry.
        if (!collection.isEmpty() && isOwnRegion(region)) {
            Log.d(TAG, "Did range Beacons "+collection.toString());
            try {
                mBeaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void didExitRegion(Region region) {
        if (!isOwnRegion(region)) {
            return;
        }
        Log.d(TAG, "Exiting beacon region \"" + region + "\"");
        try {
            // Ranging may still be on if no beacons were ranged before the exit.
            mBeaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The beacon manager tells every notifier of every region, the SDK's scanner's included; this
     * service's regions are named by their UUID.
     */
    private boolean isOwnRegion(Region region) {
        // Exact string comparison against the current list; a list view is built on each call.
        return Arrays.asList(mBeaconsUUIDs).contains(region.getUniqueId());
    }

    private void stopRemovedRegions(String[] previousUUIDs) {
        // Null on the first start, when there is nothing to stop.
        if (previousUUIDs == null) {
            return;
        }
        for (String beaconUUID : previousUUIDs) {
            if (Arrays.asList(mBeaconsUUIDs).contains(beaconUUID)) {
                continue;
            }
            // Only the unique id is given; it is the same id the region was started with in
            // onBeaconServiceConnect.
            Region region = new Region(beaconUUID, null, null, null);
            try {
                mBeaconManager.stopRangingBeaconsInRegion(region);
                mBeaconManager.stopMonitoringBeaconsInRegion(region);
            } catch (RemoteException e) {
                Log.e(TAG, "Error stopping beacon monitoring...", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unbinds only if bind was requested, which does not happen when the UUID list was empty
        // or BLE was unavailable.
        if (mBeaconManagerBound) {
            mBeaconManagerBound = false;
            mBeaconManager.unbind(this);
        }
    }

    private void sendNotification() {
        // Seconds since the last notification must exceed 82800; e.g. last at T, an entry at
        // T+82800 is skipped and one at T+82801 notifies.
        if (System.currentTimeMillis() / 1000 - notificationLastTime.get(DEFAULT_DURATION) > durationBetweenNotification) {

            Context context = getApplicationContext();

            NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent launchIntent = new Intent(context, MDSplashScreenActivity.class);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.putExtra("puzzleStartScan", 1);
            // FLAG_UPDATE_CURRENT with request code 0 reuses any existing matching PendingIntent
            // and replaces its extras.
            PendingIntent pi = PendingIntent.getActivity(context,0,launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Body text is the stored notificationDescription; BigTextStyle lets it expand beyond
            // one line.
            android.support.v4.app.NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, AppDefinitions.DEFAULT_NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(getString(R.string.app_name))
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationDescription.get()));
            mBuilder.setContentIntent(pi);

            // Fixed id 1, so a new notification replaces any one from this service that is still
            // shown.
            mNM.notify(1, mBuilder.build());
            // Stored in seconds to match the comparison above, and set only after a notification
            // was posted.
            notificationLastTime.set(System.currentTimeMillis() / 1000);
        }
    }
}
