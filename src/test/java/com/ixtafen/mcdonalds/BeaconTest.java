/*
 * Plays one scenario in which the app, launched to home on a phone with Bluetooth LE switched on,
 * starts its own beacon scanner service while the SDK's job-based scanner keeps running. The radio
 * is never used: region states and sightings are pushed straight into the beacon library's intent
 * dispatcher by monitor and range. The test checks that the service's start intent carries both
 * UUIDs and that the monitored regions cover exactly those UUIDs. It then checks that entering the
 * app's region posts one notification on a real channel, and a repeated entry posts none. Finally
 * it checks that only the SDK's regions produce entries and exits at the test platform server,
 * which reported reads back by type code.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import co.braviria.sdk.DeviceShadows;

import com.ixtafen.mcdonalds.android.picto.BeaconsScannerService;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.IntentHandler;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.RangingData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the SDK has its configuration, the app starts its beacon scanner with the configuration's
 * beacon UUIDs, beside the SDK's own scanner; each acts on its own regions. The radio's part,
 * region entries, exits and sightings, is played through the beacon library's dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Jobs.class)
public class BeaconTest {

    /** The UUIDs in the extended data of the platform's config.json. */
    private static final String UUID_A = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    private static final String UUID_B = "b9407f30-f5f8-466e-aff9-25556b57fe6d";
    /**
     * The expected extra is the two UUIDs joined by one comma in this order; the monitored-region
     * check splits it back into a set, so only the extra's string comparison depends on the order.
     */
    private static final String UUIDS = UUID_A + "," + UUID_B;

    @Test
    public void theAppsAndTheSdksScannersEachActOnTheirOwnRegions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone has Bluetooth LE, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Both the feature flag and the adapter state are set before launchToHome, so they are
        // already in place while the app starts.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Device.launchToHome(screen -> { });
        // the SDK's own beacon scanner runs too
        assertTrue(DeviceShadows.runJobs().contains("BeaconScannerService"));
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app);
        // The first registered notifier is taken as the SDK's scanner; once the app's service has
        // started, the same object must still be registered, so the service adds its notifier
        // beside the SDK's rather than replacing it.
        MonitorNotifier sdkScanner = beacons.getMonitoringNotifiers().iterator().next();
        Intent[] start = new Intent[1];
        // getNextStartedService removes each intent it returns, so every poll drops one started
        // service; polling goes on until the one naming BeaconsScannerService comes up, and the
        // one-element array carries it out of the lambda.
        Device.waitFor("the beacon scanner to start", () -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && start[0].getComponent() != null
                && start[0].getComponent().getClassName().equals(BeaconsScannerService.class.getName()));
        assertEquals(UUIDS, start[0].getStringExtra(BeaconsScannerService.EXTRA_BEACONS_UUIDS));

        // the system runs the service; the SDK's scanner keeps hearing the regions
        Robolectric.buildService(BeaconsScannerService.class, start[0]).create().startCommand(0, 1);
        assertTrue(beacons.getMonitoringNotifiers().contains(sdkScanner));
        // Every monitored region's first identifier goes into one set, whichever scanner
        // registered it; the set must equal the two configured UUIDs, so neither scanner may
        // monitor a region with any other UUID.
        Set<String> monitored = new HashSet<>();
        for (Region region : beacons.getMonitoredRegions()) {
            monitored.add(region.getId1().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(UUIDS.split(","))), monitored);

        // The app's region is the second UUID with major 1 and minor 2, so it is a different
        // region from the SDK's region for the same UUID, which leaves major and minor null.
        Region appRegion = new Region(UUID_B, Identifier.parse(UUID_B), Identifier.fromInt(1), Identifier.fromInt(2));
        monitor(app, appRegion, true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // Notifications must name an existing channel to show on API 26 and later, so both the
        // channel id and the channel it points to are checked.
        assertNotNull("posted without a channel", posted.get(0).getChannelId());
        assertNotNull("no such channel", notifications.getNotificationChannel(posted.get(0).getChannelId()));
        // The notification's big text must be the description handed to the service in its start
        // intent.
        assertEquals(start[0].getStringExtra(BeaconsScannerService.EXTRA_BEACONS_DESCRIPTION),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // the user dismisses it; another entry within 23 h posts none
        notifications.cancelAll();
        monitor(app, appRegion, true);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // the SDK sees beacons in its two regions, and keeps ranging them beside the app's scanner
        Region sdkRegionA = new Region("VMobRegion_" + UUID_A, Identifier.parse(UUID_A), null, null);
        Region sdkRegionB = new Region("VMobRegion_" + UUID_B, Identifier.parse(UUID_B), null, null);
        // Each call reports one beacon in one SDK region, with majors 100 and 1, so the later exit
        // can be tied to region A by its major.
        range(app, sdkRegionA, UUID_A, 100);
        range(app, sdkRegionB, UUID_B, 1);
        assertTrue(beacons.getRangedRegions().containsAll(Arrays.asList(sdkRegionA, sdkRegionB)));
        // Two activities of type 22 are expected, one for each SDK region ranged above; the
        // platform receives them asynchronously, hence the wait.
        Device.waitFor("the entries at the platform", () -> reported(22).size() == 2);

        // leaving the app's region is no exit from the SDK's; leaving the SDK's own region is
        monitor(app, appRegion, false);
        monitor(app, sdkRegionA, false);
        Device.waitFor("the exit at the platform", () -> !reported(23).isEmpty());
        assertEquals(1, reported(23).size());
        assertEquals(100, reported(23).get(0).getAsJsonArray("beacons").get(0).getAsJsonObject()
                .get("majorNumber").getAsInt());
    }

    /** The beacon library's dispatcher tells every notifier of a region's state. */
    private static void monitor(Application app, Region region, boolean inside) {
        // A fresh IntentHandler turns an intent holding a MonitoringData bundle under the key
        // monitoringData into enter or exit callbacks, as if the scanning service had sent it.
        new IntentHandler().convertIntentsToCallbacks(app, new Intent()
                .putExtra("monitoringData", new MonitoringData(inside, region).toBundle()));
    }

    /**
     * Builds one beacon whose second identifier is the given major and third is fixed at 2, with
     * tx power -59 and rssi -65, then dispatches it as a ranging result for the region under the
     * key rangingData.
     */
    private static void range(Application app, Region region, String uuid, int major) {
        Beacon beacon = new Beacon.Builder().setId1(uuid).setId2(String.valueOf(major)).setId3("2")
                .setTxPower(-59).setRssi(-65).build();
        new IntentHandler().convertIntentsToCallbacks(app, new Intent()
                .putExtra("rangingData", new RangingData(Collections.singletonList(beacon), region).toBundle()));
    }

    /** The activities of a type the platform has received. */
    private static List<JsonObject> reported(int actionTypeCode) {
        List<JsonObject> found = new ArrayList<>();
        // Every poll rereads the whole activity store of the test platform server and keeps the
        // activities whose actionTypeCode matches, in the order the store gives them.
        for (JsonObject activity : TestMDApplication.getPlatformServer().getStore().getActivities()) {
            if (activity.get("actionTypeCode").getAsInt() == actionTypeCode) {
                found.add(activity);
            }
        }
        return found;
    }
}
