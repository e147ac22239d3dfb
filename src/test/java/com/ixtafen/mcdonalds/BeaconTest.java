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

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Once the SDK has its configuration, the app starts its beacon scanner with the configuration's
 * beacon UUIDs. The radio's part, entering a region, is played through the beacon library's
 * notifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Jobs.class)
public class BeaconTest {

    /** The UUIDs in the extended data of the platform's config.json. */
    private static final String UUIDS = "f7826da6-4fa2-4e98-8024-bc5b71e0893e,b9407f30-f5f8-466e-aff9-25556b57fe6d";

    @Test
    public void aRegionEntryPostsOneNotificationOnTheAppsChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone has Bluetooth LE, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        Device.launchToHome(screen -> { });
        // the SDK's own beacon scanner runs too
        assertTrue(DeviceShadows.runJobs().contains("BeaconScannerService"));
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app);
        MonitorNotifier sdkScanner = beacons.getMonitoringNotifiers().iterator().next();
        Intent[] start = new Intent[1];
        Device.waitFor("the beacon scanner to start", () -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && start[0].getComponent() != null
                && start[0].getComponent().getClassName().equals(BeaconsScannerService.class.getName()));
        assertEquals(UUIDS, start[0].getStringExtra(BeaconsScannerService.EXTRA_BEACONS_UUIDS));

        // the system runs the service; the SDK's scanner keeps hearing the regions
        Robolectric.buildService(BeaconsScannerService.class, start[0]).create().startCommand(0, 1);
        assertTrue(beacons.getMonitoringNotifiers().contains(sdkScanner));
        Set<String> monitored = new HashSet<>();
        for (Region region : beacons.getMonitoredRegions()) {
            monitored.add(region.getId1().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList(UUIDS.split(","))), monitored);

        Region region = beacons.getMonitoredRegions().iterator().next();
        enter(beacons, region);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull("posted without a channel", posted.get(0).getChannelId());
        assertNotNull("no such channel", notifications.getNotificationChannel(posted.get(0).getChannelId()));
        assertEquals(start[0].getStringExtra(BeaconsScannerService.EXTRA_BEACONS_DESCRIPTION),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // the user dismisses it; another entry within 23 h posts none
        notifications.cancelAll();
        enter(beacons, region);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private static void enter(BeaconManager beacons, Region region) {
        for (MonitorNotifier notifier : beacons.getMonitoringNotifiers()) {
            notifier.didEnterRegion(region);
        }
    }
}
