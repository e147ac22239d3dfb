/*
 * Robolectric shadows for the job scheduler and for Google Play services' location classes, plus
 * the static state that tests set and read. Jobs records each enqueued job and work item in sWork,
 * and runJobs drains that list and runs each item through its service's onHandleWork. The location
 * shadows read sLastLocation and write sLocationUpdates, sGeofenceEvents and sGeofences. A test
 * can therefore preset a location, use the stored PendingIntents and inspect the registered
 * geofences. All of this state is static, so it is shared by every test in the JVM.
 */
package co.braviria.sdk;

import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GmsClientEventManager;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part that Robolectric leaves out, as shadows for @Config: a job scheduler that
 * runs the work the SDK enqueues, and Google Play services' location service (a connected client,
 * a last location, location updates and geofences kept as registered).
 */
public final class DeviceShadows {

    private DeviceShadows() {
    }

    /** Records each enqueued JobIntentService work item, so that runJobs can run it. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Holds {JobInfo, JobWorkItem} pairs in enqueue order; runJobs is the only code here that
         * removes entries.
         */
        static final List<Object[]> sWork = new ArrayList<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            sWork.add(new Object[]{job, work});
            // Still delegates to the superclass, so Robolectric's own scheduler records the job as
            // well.
            return super.enqueue(job, work);
        }
    }

    /**
     * Waits for enqueued work and runs it all, in order, as the system runs a JobIntentService's
     * work; returns the services that ran.
     */
    public static List<String> runJobs() throws Exception {
        // Fails the test at the waitFor limit if nothing is ever enqueued.
        TestSupport.waitFor("enqueued work", () -> !Jobs.sWork.isEmpty());
        List<String> services = new ArrayList<>();
        // Drains the list until it is empty, so work enqueued while an item runs is handled in the
        // same call, after the items already ahead of it.
        while (!Jobs.sWork.isEmpty()) {
            Object[] work = Jobs.sWork.remove(0);
            String name = ((JobInfo) work[0]).getService().getClassName();
            // The job's component must name a Service class on the test classpath, and a fresh
            // instance is created for each work item.
            Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get();
            // onHandleWork is protected, so it is called by reflection; the service must extend
            // JobIntentService, or invoke throws.
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, ((JobWorkItem) work[1]).getIntent());
            // Records the simple class name; for example, a.b.Foo becomes Foo.
            services.add(name.substring(name.lastIndexOf('.') + 1));
        }
        return services;
    }

    /** Play services' location service: its last location, location updates and geofences. */
    public static Location sLastLocation;
    /**
     * The last PendingIntent passed to requestLocationUpdates; null until that is called.
     */
    public static PendingIntent sLocationUpdates;
    /**
     * The PendingIntent from the latest addGeofences call; removeGeofences leaves it set.
     */
    public static PendingIntent sGeofenceEvents;
    /**
     * Grows with each addGeofences call and is emptied by removeGeofences.
     */
    public static final List<Geofence> sGeofences = new ArrayList<>();

    /** The client GoogleApiClient.Builder builds: connects at once. */
    @Implements(className = "com.google.android.gms.common.api.internal.zaaw", isInAndroidSdk = false)
    public static class PlayServicesClient {
        @RealObject
        private GoogleApiClient mClient;
        /**
         * False until connect() runs.
         */
        private boolean mConnected;

        @Implementation
        protected void connect() {
            mConnected = true;
            // Reads the client's zags field as a GmsClientEventManager, enables its callbacks and
            // reports success with a null Bundle, so listeners on that manager hear of the
            // connection inside connect() itself.
            GmsClientEventManager events = ReflectionHelpers.getField(mClient, "zags");
            events.enableCallbacks();
            events.onConnectionSuccess((Bundle) null);
        }

        @Implementation
        protected boolean isConnected() {
            return mConnected;
        }
    }

    @Implements(className = "com.google.android.gms.internal.location.zzq", isInAndroidSdk = false)
    public static class FusedLocation {
        @Implementation
        public Location getLastLocation(GoogleApiClient client) {
            // Ignores the client and returns whatever a test stored in sLastLocation, or null if
            // nothing was stored.
            return sLastLocation;
        }

        @Implementation
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, PendingIntent intent) {
            // Only the PendingIntent is kept; the LocationRequest is discarded and the result
            // reports success at once.
            sLocationUpdates = intent;
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    @Implements(className = "com.google.android.gms.internal.location.zzaf", isInAndroidSdk = false)
    public static class Geofencing {
        @Implementation
        public PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request, PendingIntent intent) {
            // Adds to the existing geofences instead of replacing them, and keeps only this call's
            // PendingIntent.
            sGeofences.addAll(request.getGeofences());
            sGeofenceEvents = intent;
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        public PendingResult<Status> removeGeofences(GoogleApiClient client, PendingIntent intent) {
            // Clears every geofence, whatever PendingIntent is passed.
            sGeofences.clear();
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }
}
