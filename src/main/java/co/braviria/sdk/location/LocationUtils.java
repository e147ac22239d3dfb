/*
 * Shares one lazily built Google Play services client with the location API across the app and
 * connects it on demand. A caller of connectToGooglePlayServices gets its callback run at once if
 * the client is connected; otherwise the callback is queued, the first caller starts the
 * connection, and the queue is drained with success when the connection comes up or with failure
 * when it fails. The connect method and both listeners guard the client, queue and started flag
 * with LOCK. getLastLocation returns the fused provider's last known location only while the
 * client is connected, and null otherwise.
 */
package co.braviria.sdk.location;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import co.braviria.sdk.util.ContextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

public class LocationUtils {

    private static final String TAG = LocationUtils.class.getName();

    /**
     * Guards sGoogleApiClient, sCallbacks and sGooglePlayServicesConnectionStarted; the connection
     * listeners take it too, since they run on a different call path from connect.
     */
    private static final Object LOCK = new Object();

    private static GoogleApiClient sGoogleApiClient;
    /**
     * Callbacks waiting for the result of the current connection attempt; emptied after each
     * success or failure.
     */
    private static ArrayList<GooglePlayServicesConnectCallback> sCallbacks = new ArrayList<>();
    /**
     * True from the moment connect() is called; reset on failure so a later call starts a new
     * attempt instead of only queuing.
     */
    private static boolean sGooglePlayServicesConnectionStarted = false;

    public interface GooglePlayServicesConnectCallback {
        public void onSuccess(GoogleApiClient client);

        public void onFailure();
    }

    public static void connectToGooglePlayServices(GooglePlayServicesConnectCallback callback) {
        synchronized (LOCK) {
            // Built only once; every later call reuses the same client.
            if (sGoogleApiClient == null) {
                sGoogleApiClient = new GoogleApiClient.Builder(ContextUtils.getAppContext())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                            @Override
                            public void onConnected(Bundle bundle) {
                                Log.d(TAG, "Connection to Google Play services established successfully.");
                                synchronized (LOCK) {
                                    for (GooglePlayServicesConnectCallback callback : sCallbacks) {
                                        // Callbacks run with LOCK held, so a connect call from
                                        // another thread waits until the queue has been drained
                                        // and cleared.
                                        callback.onSuccess(sGoogleApiClient);
                                    }
                                    sCallbacks.clear();
                                }
                            }

                            @Override
                            public void onConnectionSuspended(int cause) {
                                Log.w(TAG, "Connection to Google Play services suspended.");
                            }
                        })
                        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                                Log.w(TAG, "Connection to Google Play services failed. Error: " + connectionResult.toString());
                                synchronized (LOCK) {
                                    for (GooglePlayServicesConnectCallback callback : sCallbacks) {
                                        callback.onFailure();
                                    }
                                    sCallbacks.clear();
                                    // Without this reset, later callers would be queued forever
                                    // behind a failed attempt.
                                    sGooglePlayServicesConnectionStarted = false;
                                }
                            }
                        })
                        .build();
            }

            if (!sGoogleApiClient.isConnected()) {
                // Example: A and B call while disconnected; A is queued and starts connect(), B is
                // only queued, and onConnected then notifies both and clears the list.
                if (!sGooglePlayServicesConnectionStarted) {
                    Log.d(TAG, "Starting Google Play services connection...");
                    if (callback != null) {
                        // A null callback still starts the connection; it just receives no
                        // notification.
                        sCallbacks.add(callback);
                    }
                    sGooglePlayServicesConnectionStarted = true;
                    sGoogleApiClient.connect();
                } else {
                    if (callback != null) {
                        sCallbacks.add(callback);
                    }
                }
            } else {
                if (callback != null) {
                    // Already connected: the callback runs straight away on the calling thread and
                    // is never queued.
                    callback.onSuccess(sGoogleApiClient);
                }
            }
        }
    }

    public static Location getLastLocation() {
        Location lastLocation;
        // Asking a disconnected client for a location is avoided; null here means no location is
        // available yet.
        if (sGoogleApiClient != null && sGoogleApiClient.isConnected()) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(sGoogleApiClient);
        } else {
            Log.w(TAG, "Google Location client is not connected, location is not available");
            lastLocation = null;
        }

        return lastLocation;
    }
}
