/*
 * Grants fine location, starts the SDK with shadowed Play services, and feeds it a location
 * through the shadow's location-updates pending intent. After the scheduled jobs run, the shadow's
 * registered geofences must include gf-sol and gf-atocha but not gf-ramblas. A transition intent
 * with the extras Play services uses then reports entering gf-sol. The app's receiver must get an
 * ENTRY event for that geofence, and the test server a check-in activity that names it.
 */
package co.braviria.sdk.location.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import co.braviria.sdk.DeviceShadows;
import co.braviria.sdk.TestSupport;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.util.BroadcastUtils;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J10 and J19: a location update leads to tiles and geofences, a transition to a broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Jobs.class, DeviceShadows.PlayServicesClient.class,
        DeviceShadows.FusedLocation.class, DeviceShadows.Geofencing.class})
public class GeofencingTest {

    @Test
    public void locationUpdateMonitorsNearbyGeofencesAndTransitionsReachTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.init();

        // the device moves to Puerta del Sol and Play services reports it
        Location location = new Location("fused");
        location.setLatitude(40.4170);
        location.setLongitude(-3.7036);
        // The shadow's last location is set first because the update intent sent next is empty, so
        // the location can only come from there.
        DeviceShadows.sLastLocation = location;
        DeviceShadows.sLocationUpdates.send(app, 0, new Intent());
        // runJobs() runs the work the update scheduled; the geofence list is still checked by
        // polling, since it is filled after this call.
        DeviceShadows.runJobs();
        TestSupport.waitFor("the geofences", () -> !DeviceShadows.sGeofences.isEmpty());
        List<String> ids = new ArrayList<>();
        for (Geofence geofence : DeviceShadows.sGeofences) {
            ids.add(geofence.getRequestId());
        }
        // The two nearby geofences must be registered and the distant one left out.
        assertTrue(ids.contains("gf-sol") && ids.contains("gf-atocha") && !ids.contains("gf-ramblas"));

        final List<Object[]> events = new ArrayList<>();
        BroadcastUtils.registerGeofenceBroadcastReceiver(app, new GeofenceBroadcastReceiver() {
            @Override
            public void onGeofenceEvent(Context context, GeofenceEvent event, ArrayList<VMobGeofence> geofences) {
                events.add(new Object[]{event, geofences});
            }
        });
        // The Geofence object the SDK registered with the shadow is reused, so the request id in
        // the transition matches one the SDK knows.
        Geofence sol = DeviceShadows.sGeofences.get(ids.indexOf("gf-sol"));
        // The geofence is written to a Parcel and marshalled to bytes because the transition
        // intent carries its triggering geofences as a list of byte arrays.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) sol).writeToParcel(parcel, 0);
        ArrayList<byte[]> triggering = new ArrayList<>();
        triggering.add(parcel.marshall());
        // The three extras are the transition type, the triggering geofences and the triggering
        // location, under the keys that GeofencingEvent reads.
        Intent transition = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
        // Sending the shadow's geofence pending intent delivers the transition to the SDK, and
        // runJobs() runs the work it schedules.
        DeviceShadows.sGeofenceEvents.send(app, 0, transition);
        DeviceShadows.runJobs();
        TestSupport.waitFor("the broadcast", () -> !events.isEmpty());
        assertEquals(GeofenceEvent.ENTRY, events.get(0)[0]);
        // The unchecked cast reads back the geofence list that the receiver stored in the event's
        // second slot.
        assertEquals("gf-sol", ((List<VMobGeofence>) events.get(0)[1]).get(0).getId());
        TestSupport.waitFor("the check-in activity", () -> !TestSupport.server.getStore().getActivities().isEmpty());
        JsonObject checkIn = TestSupport.server.getStore().getActivities().get(0);
        assertEquals(1, checkIn.get("actionTypeCode").getAsInt());
        // The check-in names its trigger in actionValue1 and the geofence id in actionValue2.
        assertEquals("geofence-entry", checkIn.get("actionValue1").getAsString());
        assertEquals("gf-sol", checkIn.get("actionValue2").getAsString());
    }
}
