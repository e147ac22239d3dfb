package co.braviria.sdk.configuration;

import android.support.annotation.NonNull;

import co.braviria.sdk.VMob;

/**
 * Interface indicating functions available in a {@link ConfigurationManager} class, such as
 * extended data retrieval and activities, geofences and beacons monitoring switches.
 * ConfigurationManager class delegates calls made to implementing public-facing methods to
 * helper functions provided by ConfigurationUtils.
 */
public interface IConfigurationManager {
    /**
     * Delivers its result asynchronously through the callback whenever the configuration has to be
     * fetched from the network.
     */
    void getExtendedData(@NonNull VMob.ResultCallback<String> callback);

    boolean isActivitiesTrackingEnabled();
    void enableActivitiesTracking(boolean activitiesTrackingEnabled);

    boolean isGeofencesMonitoringEnabled();
    /**
     * Enabling or disabling starts or stops location updates and persists the choice, and it does
     * nothing when the value is unchanged.
     */
    void enableGeofencesMonitoring(boolean geofencesMonitoringEnabled);

    boolean isBeaconsMonitoringEnabled();
    void enableBeaconsMonitoring(boolean enableBeaconsMonitoring);
}
