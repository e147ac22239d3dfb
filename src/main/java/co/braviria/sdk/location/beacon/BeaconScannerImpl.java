package co.braviria.sdk.location.beacon;

import android.app.Service;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.activity.ActivityUtils;
import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.activity.model.ActivityType;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.configuration.model.ServerConfiguration;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.BeaconRegion;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.util.BroadcastUtils;
import co.braviria.sdk.util.ContextUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BleNotAvailableException;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

/**
 * Starts/stops scanning for Beacons and sends reports to the VMob server when the user enters/exits
 * the range of a configured Beacon. This class actually handles all the Beacon-related actions.
 */
class BeaconScannerImpl implements MonitorNotifier, RangeNotifier {

    private static final String TAG = BeaconScannerImpl.class.getName();

    /**
     * Used for both serializing and parsing the cached regions, so changing it makes previously
     * stored entries unparseable (their dates come back null).
     */
    private static final String DATE_TIME_FORMAT = "MMM d, yyyy HH:mm:ss";

    // max time in seconds a beacon region is kept after its entry (5 hours)
    private static final long BEACONS_MAX_KEEP_TIME = 18000L;

    private static final String BEACONS_UUIDS_SEPARATOR = ",";

    /**
     * Not guarded by LOCK; getInstance and stopScanning are expected to run on one thread.
     */
    private static BeaconScannerImpl sInstance;

    private static final Object LOCK = new Object();

    private static Gson sGson;

    // this map is used to keep track of the entered beacon regions
    private static HashMap<String, BeaconRegion> sVisibleBeaconRegions = new HashMap<>();

    private BeaconManager mBeaconManager;

    private ScheduledThreadPoolExecutor mScheduledExecutor;

    private BackgroundPowerSaver mBackgroundPowerSaver;

    private boolean mBeaconManagerBound = false;

    private int mBeaconRegionExitDelay;

    private String[] mBeaconsUUIDs;

    private boolean mIsBeaconServiceRunning = false;

    static {

        sGson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
                        return new JsonPrimitive(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(date));
                    }
                })
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    // Null, empty or unparseable dates become null instead of failing the whole
                    // region parse.
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        Date date = null;
                        if (!json.isJsonNull()) {
                            String jsonDateStr = json.getAsString();
                            if (!TextUtils.isEmpty(jsonDateStr)) {
                                try {
                                    date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(jsonDateStr);
                                } catch (ParseException e) {
                                    // ignore and return null
                                }
                            }
                        }
                        return date;
                    }
                }).create();
    }

    private BeaconScannerImpl() {
    }

    public static BeaconScannerImpl getInstance() {
        if (sInstance == null) {
            sInstance = new BeaconScannerImpl();
        }
        return sInstance;
    }

    /**
     * Starts the service that detects and handles the Beacon entry/exit events
     */
    void startScanning(BeaconConsumer beaconConsumer, Service service) {

        // Guards against a second bind and a second load of the cache while already running.
        if (mIsBeaconServiceRunning) {
            Log.d(TAG, "Beacon scanner service is running, so no need to start it again");
            return;
        }

        // set this flag to true, beacon scanner service will start
        mIsBeaconServiceRunning = true;

        // the delay in seconds after which the beacon is considered as exited if not detected
        mBeaconRegionExitDelay = ConfigurationUtils.getBeaconRegionExitDelay();

        // load the previously saved beacon regions from the storage, so that we can
        // report if exit events have occurred
        String[] beaconRegionCache = SharedPreferencesUtils.getReportedBeaconRegions();
        // Restores regions entered before a restart so their exits can still be reported;
        // duplicate IDs keep the last one read.
        for (String beaconRegionRaw : beaconRegionCache) {
            BeaconRegion beaconRegion = sGson.fromJson(beaconRegionRaw, BeaconRegion.class);
            sVisibleBeaconRegions.put(beaconRegion.getRegionId(), beaconRegion);
        }

        mBeaconManager = BeaconManager.getInstanceForApplication(ContextUtils.getAppContext());
        // add the iBeacon parser
        mBeaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

        try {

            // check if bluetooth LE is available and enabled
            if (!mBeaconManager.checkAvailability()) {
                // Stopping here leaves mIsBeaconServiceRunning true, so later startScanning calls
                // on this instance return early.
                stopService(service);

            } else {

                mBackgroundPowerSaver = new BackgroundPowerSaver(ContextUtils.getAppContext());

                // get the UUIDs to monitor from the server config
                ServerConfiguration serverConfiguration = ConfigurationUtils.getServerConfigCached();
                if (serverConfiguration != null) {
                    String beaconRegions = serverConfiguration.getBeaconRegions();
                    if (! TextUtils.isEmpty(beaconRegions)) {

                        Log.d(TAG, "Starting beacons discovery service...");

                        // No trimming is done, so a config such as "a, b" yields " b" and
                        // Identifier.parse may reject it.
                        mBeaconsUUIDs = beaconRegions.split(BEACONS_UUIDS_SEPARATOR);

                        mBeaconManager.bind(beaconConsumer);
                        mBeaconManagerBound = true;

                    } else {
                        Log.d(TAG, "No beacon UUIDs received, discovery stopped");
                        stopService(service);
                    }

                    // start scheduler required to continuously send beacon region exits
                    // every mBeaconRegionExitDelay / 2 seconds
                    if (! sVisibleBeaconRegions.isEmpty()) {
                        // Runs even when discovery was just stopped, so cached regions still get
                        // their exits sent.
                        startExitEventsScheduler();
                    }

                } else {
                    stopService(service);
                }
            }

        } catch (BleNotAvailableException e) {
            Log.w(TAG, "Bluetooth LE is not supported by this device", e);
            stopService(service);
        }

    }

    private void stopService(Service service) {
        if (service != null) {
            // the scanner may have been started without a service instance
            service.stopSelf();
        }
    }

    /**
     * With an exit delay of 10 seconds the check runs every 5 seconds starting immediately; a
     * delay below 2 gives a period of 0, which scheduleAtFixedRate rejects.
     */
    private void startExitEventsScheduler() {
        // Send exit events every mBeaconRegionExitDelay / 2 seconds
        mScheduledExecutor = new ScheduledThreadPoolExecutor(1);
        mScheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sendExitEvents();
            }
        }, 0, mBeaconRegionExitDelay / 2, TimeUnit.SECONDS);
    }

    private void stopExitEventsScheduler() {
        if (mScheduledExecutor != null) {
            mScheduledExecutor.shutdown();
            mScheduledExecutor = null;
        }
    }

    /**
     * Called by the Beacons discovery service when it's ready
     */
    void onBeaconServiceConnect() {
        Log.d(TAG, "Beacons discovery service is connected");

        mBeaconManager.addRangeNotifier(this);
        mBeaconManager.addMonitorNotifier(this);

        try {
            // mBeaconsUUIDs is only set when the config had regions; otherwise bind is never
            // called and this callback is not expected.
            for (String beaconUUID : mBeaconsUUIDs) {

                // create a new Beacon region for the same ID1, which will match all
                // the Beacons with that ID
                Region beaconRegion = new Region("VMobRegion_" + beaconUUID, Identifier.parse(beaconUUID), null, null);

                Log.d(TAG, "Start monitoring beacon region: " + beaconRegion.getId1());

                mBeaconManager.startMonitoringBeaconsInRegion(beaconRegion);
                mBeaconManager.startRangingBeaconsInRegion(beaconRegion);
            }
            // Milliseconds: scan for 1.1 s, then pause 2 s, while in the foreground.
            mBeaconManager.setForegroundScanPeriod(1100);
            mBeaconManager.setForegroundBetweenScanPeriod(2000);
            mBeaconManager.updateScanPeriods();

        } catch (RemoteException ex) {
            Log.e(TAG, "Error while starting beacon monitoring", ex);
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        Log.d(TAG, String.format("Entering beacon region \"%s\"", region.toString()));
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {

    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {

        // the method can get called with an empty collection when no beacons are detected; the
        // beacon manager also reports the regions of the app's own scanners
        if (! beacons.isEmpty() && isOwnRegion(region)) {
            Log.d(TAG, "didRangeBeaconsInRegion " + region);
            processRegionEntry(region.getId1().toString(), beacons);
        }
    }

    @Override
    public void didExitRegion(Region region) {

        // the exit is not reported right away: only the exit timestamp is set here, and the
        // exit event is sent by the scheduler once the region has stayed exited for
        // mBeaconRegionExitDelay seconds

        Log.d(TAG, String.format("Exiting beacon region \"%s\"", region.toString()));
        if (isOwnRegion(region)) {
            processRegionExit(region.getId1().toString());
        }
    }

    // the regions this scanner monitors, as named in onBeaconServiceConnect
    private static boolean isOwnRegion(Region region) {
        return region.getUniqueId().startsWith("VMobRegion_");
    }

    private void reportBeaconsActivity(BeaconEvent beaconEvent, ArrayList<VMobBeacon> beacons) {

        // 1. send the beacon intent
        BroadcastUtils.sendBeaconBroadcastMessage(ContextUtils.getAppContext(), beaconEvent, beacons);

        // 2. log the event to the server using the activities API
        Activity activity = ActivityFactory.beaconActivity(
                beaconEvent == BeaconEvent.REGION_ENTRY ? ActivityType.BEACON_ENTRY : ActivityType.BEACON_EXIT, beacons);
        ActivityUtils.logActivity(activity);
    }

    /**
     * Only the first sighting of a region reports an entry; later sightings just keep it alive,
     * and the beacon list stored is the one seen at entry.
     */
    private void processRegionEntry(String beaconId1, Collection<Beacon> beacons) {

        synchronized (LOCK) {

            // Expired regions are removed first so a region older than 5 hours is treated as a
            // fresh entry.
            removeExpiredRegions();

            BeaconRegion beaconRegion = sVisibleBeaconRegions.get(beaconId1);
            if (beaconRegion == null) {

                // a new beacon region has been detected
                HashSet<VMobBeacon> beaconsHashSet = new HashSet<>();
                for (Beacon beacon : beacons) {
                    beaconsHashSet.add(new VMobBeacon(beacon.getId1().toString(), beacon.getId2().toInt(), beacon.getId3().toInt(), beacon.getDistance()));
                }

                beaconRegion = new BeaconRegion(beaconId1, new Date(), beaconsHashSet);
                sVisibleBeaconRegions.put(beaconId1, beaconRegion);

                reportBeaconsActivity(BeaconEvent.REGION_ENTRY, new ArrayList<>(beaconsHashSet));

                // if the exit scheduler is not running, we start it when an entry event is detected
                if (mScheduledExecutor == null) {
                    startExitEventsScheduler();
                }

            } else {
                // reset the exit timestamp so we know this region is still visible
                beaconRegion.setExitTimestamp(null);
            }

            // save the beacon region cache (beacon region entry details)
            SharedPreferencesUtils.writeReportedBeaconRegion(beaconId1, sGson.toJson(beaconRegion));

        }
    }

    /**
     * An exit for a region never entered, or already removed, is ignored.
     */
    private void processRegionExit(String beaconId1) {
        synchronized (LOCK) {

            removeExpiredRegions();

            BeaconRegion beaconRegion = sVisibleBeaconRegions.get(beaconId1);

            if (beaconRegion != null) {
                beaconRegion.setExitTimestamp(new Date());

                // save the beacon region cache (beacon region exit details)
                SharedPreferencesUtils.writeReportedBeaconRegion(beaconId1, sGson.toJson(beaconRegion));
            }

        }
    }

    private void sendExitEvents() {
        synchronized (LOCK) {

            Log.d(TAG, "Trying to send beacon exits");

            try {

                // Loop through the beacon regions, and handle the ones that have exited
                Date thresholdTime = new Date(System.currentTimeMillis() - (mBeaconRegionExitDelay * 1000));

                removeExpiredRegions();

                // Keys are copied so entries can be removed from the map while iterating.
                String[] entries = sVisibleBeaconRegions.keySet().toArray(new String[sVisibleBeaconRegions.size()]);

                for (String entry : entries) {

                    BeaconRegion beaconRegion = sVisibleBeaconRegions.get(entry);
                    Date beaconRegionExitDate = beaconRegion.getExitTimestamp();
                    if (beaconRegionExitDate != null && beaconRegionExitDate.before(thresholdTime)) {

                        // Removed before reporting, so a failure in reporting does not cause the
                        // exit to be sent again.
                        removeBeaconRegionFromCache(beaconRegion);

                        reportBeaconsActivity(BeaconEvent.REGION_EXIT, new ArrayList<>(beaconRegion.getBeacons()));
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error while sending beacon exit events", e);
            }

            // cancel the scheduler when the visible beacon regions is empty
            if (sVisibleBeaconRegions.isEmpty()) {
                stopExitEventsScheduler();
            }

        }
    }

    private void removeExpiredRegions() {
        // if a beacon region entry has been detected a long time ago (5 hours) and still
        // no exit has occurred, we remove the region
        Date removeDate = new Date(System.currentTimeMillis() - BEACONS_MAX_KEEP_TIME * 1000);

        String[] entries = sVisibleBeaconRegions.keySet().toArray(new String[sVisibleBeaconRegions.size()]);
        for (String entry : entries) {
            BeaconRegion beaconRegion = sVisibleBeaconRegions.get(entry);
            if (removeDate.after(beaconRegion.getEntryTimestamp())) {
                Log.d(TAG, "Beacon region expired, removed from store: " + entry);
                removeBeaconRegionFromCache(beaconRegion);
            }
        }
    }

    private void removeBeaconRegionFromCache(BeaconRegion beaconRegion) {
        String entry = beaconRegion.getRegionId();
        sVisibleBeaconRegions.remove(entry);
        SharedPreferencesUtils.removeReportedBeaconRegion(entry);
    }

    static List<VMobBeacon> getVisibleBeacons() {
        List<VMobBeacon> vMobBeacons = new ArrayList<>();
        synchronized (LOCK) {
            for (BeaconRegion region : sVisibleBeaconRegions.values()) {
                vMobBeacons.addAll(region.getBeacons());
            }
        }
        return vMobBeacons;
    }

    void stopScanning(BeaconConsumer beaconConsumer) {

        if (Build.VERSION.SDK_INT >= 18) {
            // mBackgroundPowerSaver is only set when Bluetooth LE was available, so on other paths
            // this passes null.
            ContextUtils.getApplication().unregisterActivityLifecycleCallbacks(mBackgroundPowerSaver);
        }

        if (mBeaconManagerBound) {
            mBeaconManagerBound = false;
            mBeaconManager.removeRangeNotifier(this);
            mBeaconManager.removeMonitorNotifier(this);
            mBeaconManager.unbind(beaconConsumer);
        }
        stopExitEventsScheduler();

        // The next getInstance creates a fresh scanner, so a later start reloads the cache and
        // rebinds.
        sInstance = null;

        Log.d(TAG, "Beacons monitoring service has stopped");
    }

}
