package co.braviria.sdk.configuration;

import android.support.annotation.NonNull;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.configuration.model.ServerConfiguration;

public class ConfigurationManager implements IConfigurationManager {

	/**
	 * Gets a value indicating whether geofence monitoring is enabled.
	 * @see {@link #enableGeofencesMonitoring(boolean)}
	 */
	public boolean isGeofencesMonitoringEnabled() {
		return ConfigurationUtils.isGeofencesMonitoringEnabled();
	}
	
	/**
	 * Sets whether geofence monitoring is enabled.
	 */
	public void enableGeofencesMonitoring(boolean enableGeofencesMonitoring) {
		ConfigurationUtils.enableGeofencesMonitoring(enableGeofencesMonitoring);
	}

	/**
	 * Answers from the cache at once when a server configuration is held; otherwise it makes one
	 * network request and does not update the cache.
	 */
	public void getExtendedData(final @NonNull VMob.ResultCallback<String> callback) {
		ServerConfiguration config = ConfigurationUtils.getServerConfigCached();
		if (config != null) {
			// Extended data may itself be null even when a configuration is cached, and it is
			// passed through unchanged.
			callback.onSuccess(config.getExtendedData());
		} else {
			// Config wasn't cached, so re-request it.
			ConfigurationUtils.getServerConfig(new VMob.ResultCallback<ServerConfiguration>() {
				@Override
				public void onSuccess(ServerConfiguration result) {
					// A successful response with no body is reported to the caller as a failure,
					// so onSuccess only ever carries data from a real configuration.
					if (result == null) {
						callback.onFailure(new VMobException("Can not get server config, please try again later"));
					} else {
						callback.onSuccess(result.getExtendedData());
					}
				}

				@Override
				public void onFailure(VMobException e) {
					callback.onFailure(e);
				}
			});
		}
	}
	
	/**
	 * Gets a value indicating whether activities tracking is enabled.
	 * @see {@link #enableActivitiesTracking(boolean)}
	 */
	public boolean isActivitiesTrackingEnabled() {
		return ConfigurationUtils.isActivitiesTrackingEnabled();
	}
	
	/**
	 * Sets whether activities tracking is enabled.
	 */
	public void enableActivitiesTracking(boolean enableActivitiesTracking) {
		ConfigurationUtils.enableActivitiesTracking(enableActivitiesTracking);
	}

	/**
	 * Gets a value indicating whether iBeacons monitoring is enabled.
	 * @see {@link #enableBeaconsMonitoring(boolean)}
	 */
	public boolean isBeaconsMonitoringEnabled() {
		return ConfigurationUtils.isBeaconsMonitoringEnabled();
	}

	/**
	 * Sets whether iBeacons monitoring is enabled.
	 */
	public void enableBeaconsMonitoring(boolean enableBeaconsMonitoring) {
		ConfigurationUtils.enableBeaconsMonitoring(enableBeaconsMonitoring);
	}
}
