/*
 * Wraps the system LocationManager: it asks the best enabled coarse provider for fixes and passes
 * each fix to the registered MDLocationListener objects. Continuous updates are reference counted:
 * startUpdatingLocations and stopUpdatingLocations must be called in pairs, and updates are
 * removed when the count returns to zero. Requests made while the count is zero, such as
 * pulseLocationUpdate or adding a listener, act as one-shot requests, because onLocationChanged
 * unregisters after the first fix.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MDLocationManager implements LocationListener {

    private static final String TAG = "MDLocationManager";

    private LocationManager mLocationManager;
    private long lastLocationUpdate;
    private ArrayList<MDLocationListener> locationListeners = new ArrayList<>();
    private int locationStartCount;
    private boolean passiveNoGps = false;

    @Inject
    public MDLocationManager(@ApplicationContext Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationStartCount = 0;
    }


    /*
     * whether GPS provider is enabled
     */
    public boolean gpsProvidedEnabled() {
        // Also records the result in passiveNoGps, which isPassiveNoGps returns until the next
        // call; it is false until this has run once.
        passiveNoGps = !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return !passiveNoGps;
    }
    /*
     * whether GPS provider exists
     */
    public boolean gpsExists() {
        boolean gpsProvider = false;

        try {
            // getProvider returns null when the device has no such provider at all, whether or not
            // it is enabled.
            gpsProvider = (mLocationManager.getProvider(LocationManager.GPS_PROVIDER)
                    != null);
        } catch (SecurityException e) {
            // no permission to query the provider
            gpsProvider = false;
        }
        return gpsProvider;
    }


    public void pulseLocationUpdate() {
        getLocation();
    }


    public void startUpdatingLocations() {
        locationStartCount++;
        getLocation();
    }

    public void stopUpdatingLocations() {
        // Updates are removed only when the count returns exactly to zero, so every stop must
        // match an earlier start.
        locationStartCount--;
        if (locationStartCount == 0) {
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * Because the dialog is not cancelable, back or a touch outside cannot dismiss it; only the
     * two buttons close it, and the positive one opens the system location settings.
     */
    public void showGPSDialog(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.gps_challenge))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.gps_challenge_go_to_settings),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
        builder.setNegativeButton(context.getString(R.string.gps_challenge_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();

        //show alert anyway and ask user to go to settings
        alert.show();
    }

    public Location getCurrentLocation() {
        return getLastKnownLocation();
    }

    /**
     * getProviders(true) lists only enabled providers. The first one's location may be null even
     * when a later provider has one, and null is also returned when no provider is enabled.
     */
    public Location getLastKnownLocation() {
        List<String> providers = mLocationManager.getProviders(true);
        // only the first enabled provider is asked
        for (String provider : providers) {
            if (provider != null) {
                return mLocationManager.getLastKnownLocation(provider);
            }
        }
        return null;
    }

    public void getLocation() {

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);

        // true restricts the choice to enabled providers. With none enabled, nothing is requested
        // and listeners hear nothing, not even onLocationNull.
        String provider = mLocationManager.getBestProvider(criteria, true);

        if (provider != null) {
            //request location updates each 10 seconds and distance changed 50m
            mLocationManager.requestLocationUpdates(provider, 10000, 50, this);
            // A cached location goes out at once through onLocationChanged, so with the count at
            // zero the request just made is removed again straight away. Without a cached
            // location, listeners get onLocationNull and the request stays until the first real
            // fix.
            Location location = mLocationManager.getLastKnownLocation(provider);

            if (location != null) {
                onLocationChanged(location);
                Log.i(TAG, "getLocation: we are: " + location.getLongitude() + ", " + location.getLatitude());
            } else {
                notifyListenerLocationsIsNull();
            }
        }
    }

    public boolean isPassiveNoGps() {
        return passiveNoGps;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged " + location.getLatitude() + ", " + location.getLongitude());
        updateOnLocationListeners(location);
        lastLocationUpdate = System.currentTimeMillis();
        // Zero means no caller of startUpdatingLocations is holding updates open, so this fix ends
        // a one-shot request.
        if (locationStartCount == 0) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /*
     * ############ Listeners Code ####################################################
     */
    public interface MDLocationListener {
        void onLocationChanged(Location location);

        void onLocationNull();
    }

    public void addOnLocationListener(MDLocationListener mdLocationListener) {

        // indexOf compares with equals, so a listener already present is not added twice and
        // triggers no request. A new listener triggers getLocation, which notifies every
        // registered listener, not only the new one.
        if (locationListeners.indexOf(mdLocationListener) < 0) {
            locationListeners.add(mdLocationListener);
            getLocation();
        }
    }


    public void removeOnLocationListener(MDLocationListener mdLocationListener) {
        int index = locationListeners.indexOf(mdLocationListener);

        if (index >= 0) {
            locationListeners.remove(index);
        }
    }


    public void updateOnLocationListeners(Location location) {
        // Listeners are called on a copy, so a callback can add or remove listeners without
        // disturbing this loop.
        List<MDLocationListener> locationListenersCopy = new ArrayList<>(locationListeners);

        for (MDLocationListener listener : locationListenersCopy) {
            listener.onLocationChanged(location);
        }
    }

    private void notifyListenerLocationsIsNull() {
        List<MDLocationListener> locationListenersCopy = new ArrayList<>(locationListeners);

        for (MDLocationListener listener : locationListenersCopy) {
            listener.onLocationNull();
        }
    }
}
