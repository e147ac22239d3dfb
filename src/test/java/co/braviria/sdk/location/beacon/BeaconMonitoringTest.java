/*
 * Checks the beacon scanner end to end under Robolectric. The test turns on Bluetooth LE support
 * and the adapter, initialises the support code and runs the scheduled jobs, after which the
 * scanner service must have run and registered one ranging notifier with the beacon library. A
 * ranged beacon is then handed to every registered notifier, and the test waits for the app-side
 * broadcast, the visible beacon list and the activity the replacement server stores. Turning
 * Bluetooth off and running the jobs again must leave no ranging notifiers. A second test
 * round-trips a region through Java serialization.
 */
package co.braviria.sdk.location.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import co.braviria.sdk.DeviceShadows;
import co.braviria.sdk.TestSupport;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.BeaconRegion;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.util.BroadcastUtils;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J11 and J19: with Bluetooth on, the scanner monitors the configured regions; a region entry
 * reaches the app and the platform. The radio's part, ranging a beacon, is played here through
 * the beacon library's notifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Jobs.class)
public class BeaconMonitoringTest {

    private static final String REGION_UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

    @Test
    public void enteringABeaconRegionReachesTheAppAndThePlatform() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The LE feature and an enabled adapter are set before TestSupport.init and the job run,
        // so the scanner finds Bluetooth on from the start.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        TestSupport.init();
        assertTrue(DeviceShadows.runJobs().contains("BeaconScannerService"));
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app);
        // Exactly one notifier must be registered, the scanner's own, and the loop below calls it
        // in the radio's place.
        assertEquals(1, beacons.getRangingNotifiers().size());

        // Each delivered event is stored with its beacon list, and waitFor below polls until the
        // first one arrives.
        final List<Object[]> events = new ArrayList<>();
        BroadcastUtils.registerBeaconBroadcastReceiver(app, new BeaconBroadcastReceiver() {
            @Override
            public void onBeaconEvent(Context context, BeaconEvent event, ArrayList<VMobBeacon> found) {
                events.add(new Object[]{event, found});
            }
        });
        Beacon beacon = new Beacon.Builder().setId1(REGION_UUID).setId2("100").setId3("7")
                .setTxPower(-59).setRssi(-65).build();
        // The region id is the prefix plus the UUID, and major and minor are null so the region
        // matches any beacon of that UUID.
        Region region = new Region("VMobRegion_" + REGION_UUID, Identifier.parse(REGION_UUID), null, null);
        for (RangeNotifier notifier : beacons.getRangingNotifiers()) {
            notifier.didRangeBeaconsInRegion(Collections.singletonList(beacon), region);
        }
        TestSupport.waitFor("the broadcast", () -> !events.isEmpty());
        // The first event must be the entry, and exactly one beacon is visible after it.
        assertEquals(BeaconEvent.REGION_ENTRY, events.get(0)[0]);
        assertEquals(1, BeaconScannerManager.getVisibleBeacons().size());
        TestSupport.waitFor("the entry activity", () -> !TestSupport.server.getStore().getActivities().isEmpty());
        JsonObject entry = TestSupport.server.getStore().getActivities().get(0);
        // The stored activity must carry action type code 22 and the ranged beacon with major 100,
        // taken from setId2 above.
        assertEquals(22, entry.get("actionTypeCode").getAsInt());
        assertEquals(100, entry.getAsJsonArray("beacons").get(0).getAsJsonObject().get("majorNumber").getAsInt());

        // turning Bluetooth off stops the scanner
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // After the off broadcast the jobs run again with the scanner service among them, and no
        // ranging notifier may be left.
        assertTrue(DeviceShadows.runJobs().contains("BeaconScannerService"));
        assertTrue(beacons.getRangingNotifiers().isEmpty());
    }

    @Test
    public void aRegionIsSerializedWithItsBeacons() throws Exception {
        // One beacon with the region's UUID, major 100, minor 7 and 1.5 as its fourth argument.
        HashSet<VMobBeacon> found = new HashSet<>(Collections.singleton(new VMobBeacon(REGION_UUID, 100, 7, 1.5)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new BeaconRegion(REGION_UUID, new Date(), found));
        BeaconRegion read = (BeaconRegion) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The sets are compared after readObject, so the beacons must come back equal, while the
        // Date is not compared.
        assertEquals(found, read.getBeacons());
    }
}
