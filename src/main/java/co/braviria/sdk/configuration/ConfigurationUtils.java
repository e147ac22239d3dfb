package co.braviria.sdk.configuration;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.ActivityLifecycleManager;
import co.braviria.sdk.R;
import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.VMobRuntimeException;
import co.braviria.sdk.activity.ActivityUtils;
import co.braviria.sdk.common.VMobJobReceiver;
import co.braviria.sdk.configuration.model.ServerConfiguration;
import co.braviria.sdk.configuration.network.ConfigurationGetRequest;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.BeaconScannerManager;
import co.braviria.sdk.location.geofence.GeofenceService;
import co.braviria.sdk.network.Network;
import co.braviria.sdk.util.ContextUtils;
import co.braviria.sdk.util.GsonUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Date;

/**
 * Holds SDK settings in static fields that loadConfig fills from preferences, resources and the
 * server; the getters return defaults until it has run.
 */
public class ConfigurationUtils {
	private static final String TAG = ConfigurationUtils.class.getName();

	/** Interval between geofence update requests in milliseconds */
	public static final int GEOFENCES_UPDATE_MIN_INTERVAL = 300_000;

	/**
	 * Minimum displacement in metres between geofence location updates.
	 */
	private static final int GEOFENCES_UPDATE_MIN_DISTANCE = 500;
	
	// Contants for activities tracking
	private static int sActivitiesUploadIntervalForeground;
	private static int sActivitiesUploadIntervalBackground;
	private static int sActivitiesMinSendCount;
	private static int sActivitiesMaxSendTime;
	
	// Flag of activities tracking option
	private static boolean sActivitiesTrackingEnabled;

	/** Flag of geofence monitoring option */
	private static boolean sGeofencesMonitoringEnabled;

	// Flag of iBeacons monitoring option
	private static boolean sBeaconsMonitoringEnabled;

	/** Configurables */
	private static String sAuthKey;
	private static String sSiteId;
	
	// GCM Id
	private static boolean sGcmEnabled;
	private static String sGcmSenderId;
	
	// Beacons monitoring param
	private static int sBeaconRegionExitDelay;

	/** Interval between server configuration updates in seconds */
	private static int sServerConfigUpdateInterval;
	
	/** Time of last successful server configuration update. */
	private static long sServerConfigLastUpdateTime;
	
	private static String sImageUrlPrefix;

	/** Cache of server configuration */
	private static ServerConfiguration sServerConfig;
	
	/** Schedules the repeating activities upload alarm */
	private static AlarmManager sAlarmManager;
	
	/** {@link android.app.PendingIntent} request codes */
	private static final int REQ_CODE_ACTIVITY_SERVICE = 1;
	private static final int REQ_CODE_GEOFENCE_SERVICE_LOCATION_UPDATE = 2;

	public static void loadConfig(Context context, final VMob.ResultCallback<Void> callback) {
		// The alarm manager is cached here, so the alarm and cancel helpers require loadConfig to
		// have run first.
		sAlarmManager = (AlarmManager)context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

		Resources resources = context.getResources();

		// Store auth key & site ID if they were both set at runtime
		if (sAuthKey != null && sSiteId != null) {
			// Runtime values win over earlier stored ones, but only when both were set; a lone key
			// or site ID is not persisted.
			SharedPreferencesUtils.write(SharedPreferencesUtils.Key.AUTH_KEY, sAuthKey);
			SharedPreferencesUtils.write(SharedPreferencesUtils.Key.SITE_ID, sSiteId);
		}

		// Now, grab the auth key stored in SharedPreferences
		String authKey = SharedPreferencesUtils.getString(SharedPreferencesUtils.Key.AUTH_KEY);
		// An empty stored value counts as absent, so the resource value is used instead.
		if (TextUtils.isEmpty(authKey)) {
			// If it wasn't stored, grab it from the build configuration
			authKey = resources.getString(R.string.vmob_auth_key);
		}
		sAuthKey = authKey;

		// Same thing for the site ID
		String siteId = SharedPreferencesUtils.getString(SharedPreferencesUtils.Key.SITE_ID);
		if (TextUtils.isEmpty(siteId)) {
			siteId = resources.getString(R.string.vmob_site_id);
		}
		sSiteId = siteId;

		// Verify that the auth key and site ID are not empty
		if (TextUtils.isEmpty(sAuthKey) || TextUtils.isEmpty(sSiteId)) {
			// Thrown rather than reported through the callback, so a missing key fails
			// initialisation at once.
			throw new VMobRuntimeException("Authorization key or site ID were not set in the " +
					"\"vmob_config.xml\" file or at runtime.");
		}

		// -- Activities
		// VMob.activitiesTrackingEnabled
		Boolean activitiesTrackingEnabled = SharedPreferencesUtils.getBoolean(
				SharedPreferencesUtils.Key.ACTIVITIES_TRACKING_ENABLED);
		// If we didn't previously store an explicit value, read the default from the config file
		sActivitiesTrackingEnabled = activitiesTrackingEnabled != null ? activitiesTrackingEnabled
				: resources.getBoolean(R.bool.vmob_activities_tracking_enabled);

		// Values that cannot be set at runtime, only via the config file
		sActivitiesUploadIntervalForeground = resources.getInteger(
				R.integer.vmob_activities_upload_interval_foreground);
		sActivitiesUploadIntervalBackground = resources.getInteger(
				R.integer.vmob_activities_upload_interval_background);
		sActivitiesMinSendCount = resources.getInteger(R.integer.vmob_activities_min_send_count);
		sActivitiesMaxSendTime = resources.getInteger(R.integer.vmob_activities_max_send_time);

		// -- GCM
		sGcmEnabled = resources.getBoolean(R.bool.vmob_gcm_enabled);
		sGcmSenderId = resources.getString(R.string.vmob_gcm_sender_id);

		// -- Locations (geofences)
		// VMob.geofencesMonitoringEnabled
		Boolean geofencesMonitoringEnabled = SharedPreferencesUtils.getBoolean(
				SharedPreferencesUtils.Key.GEOFENCES_MONITORING_ENABLED);
		// If we didn't previously store an explicit value, read the default from the config file
		sGeofencesMonitoringEnabled = geofencesMonitoringEnabled != null
				? geofencesMonitoringEnabled
				// The config only allows geofences monitoring if both config entries are true
				: resources.getBoolean(R.bool.vmob_geofences_monitoring_enabled) &&
						resources.getBoolean(R.bool.vmob_geo_location_enabled);

		// -- Beacons
		// VMob.beaconsMonitoringEnabled
		Boolean beaconsMonitoringEnabled = SharedPreferencesUtils.getBoolean(
				SharedPreferencesUtils.Key.BEACONS_MONITORING_ENABLED);
		// If we didn't previously store an explicit value, read the default from the config file
		sBeaconsMonitoringEnabled = beaconsMonitoringEnabled != null ? beaconsMonitoringEnabled
				: resources.getBoolean(R.bool.vmob_beacons_monitoring_enabled);

		// -- Rest of stuff
		sBeaconRegionExitDelay = resources.getInteger(R.integer.vmob_beacon_region_exit_delay);
		// The resource is in seconds; values 0 to 4 are rejected at start-up.
		if (sBeaconRegionExitDelay < 5) {
			throw new VMobRuntimeException("The value of \"vmob_beacon_region_exit_delay\" set " +
					"in the \"vmob_config.xml\" file should not be less than 5 seconds.");
		}

		// Backend config options
		sServerConfigUpdateInterval = resources.getInteger(R.integer.vmob_config_update_interval);
		// When nothing is stored, the cached configuration and image URL prefix stay as they were,
		// which on first launch is null.
		sServerConfig = GsonUtils.getSimpleGson().fromJson(
				SharedPreferencesUtils.getString(SharedPreferencesUtils.Key.SERVER_CONFIGURATION),
				ServerConfiguration.class);
		if (sServerConfig != null) {
			sImageUrlPrefix = sServerConfig.getImageUrlPrefix();
		}
		sServerConfigLastUpdateTime = SharedPreferencesUtils.getLong(
				SharedPreferencesUtils.Key.SERVER_CONFIG_LAST_UPDATE_TIME, 0);

		// If it's time for an update from the backend, get the config, otherwise finish up here
		long curTime = System.currentTimeMillis();
		// The interval is in seconds; with 3600 the server is asked again once more than 3,600,000
		// ms have passed. A negative difference means the clock went backwards, which also forces
		// a refresh. With a last update time of 0 the first launch always refreshes.
		if (curTime - sServerConfigLastUpdateTime > sServerConfigUpdateInterval * 1000
				|| curTime - sServerConfigLastUpdateTime < 0) {  // If we went back in time...
			loadServerConfig(callback);
		} else if (callback != null) {
			callback.onSuccess(null);
		}
	}

	// Updates the config from the server
	public static void loadServerConfig(final VMob.ResultCallback<Void> callback) {
		getServerConfig(new VMob.ResultCallback<ServerConfiguration>() {
			@Override
			public void onSuccess(ServerConfiguration serverConfiguration) {
				Log.d(TAG, "Successfully received configuration from the backend");
				// A null configuration still counts as success for the caller, but leaves the
				// cache and timestamp unchanged, so the next loadConfig retries.
				if (serverConfiguration != null) {
					// The timestamp is written before the configuration itself, so the stored time
					// and the stored data are not updated together.
					sServerConfigLastUpdateTime = System.currentTimeMillis();
					SharedPreferencesUtils.write(
							SharedPreferencesUtils.Key.SERVER_CONFIG_LAST_UPDATE_TIME,
							sServerConfigLastUpdateTime);
					sImageUrlPrefix = serverConfiguration.getImageUrlPrefix();
					sServerConfig = serverConfiguration;
					SharedPreferencesUtils.write(
							SharedPreferencesUtils.Key.SERVER_CONFIGURATION,
							GsonUtils.getSimpleGson().toJson(serverConfiguration));
				} else {
					Log.w(TAG, "Backend returned empty config data");
				}
				if (callback != null) {
					callback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(VMobException e) {
				Log.e(TAG, "Failed to get configuration from the backend", e);
				if (callback != null) {
					callback.onFailure(e);
				}
			}
		});
	}
	
	public static void getServerConfig(final VMob.ResultCallback<ServerConfiguration> callback) {
		Network.sendRequest(new ConfigurationGetRequest(), callback);
	}

	public static void setActivitiesTrackingAlarm() {
		// The background interval resource is in minutes; for example, 15 gives 900,000 ms, which
		// is used both as the first delay and as the repeat period.
		int activitiesUploadIntervalBackground = ConfigurationUtils.getActivitiesUploadIntervalBackground() * 60_000;

		// Only start tracking service if it was not already being run
		PendingIntent pendingIntent = getPendingIntent("vmob.activity_service",
				REQ_CODE_ACTIVITY_SERVICE,
				PendingIntent.FLAG_NO_CREATE);
		// FLAG_NO_CREATE returns null when no matching PendingIntent exists, so an alarm already
		// in place is left untouched rather than reset.
		if (pendingIntent == null) {
			// Setup a repeating alarm to trigger the activities service
			pendingIntent = getPendingIntent("vmob.activity_service",
					REQ_CODE_ACTIVITY_SERVICE,
					PendingIntent.FLAG_UPDATE_CURRENT);

			sAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
					activitiesUploadIntervalBackground,
					activitiesUploadIntervalBackground,
					pendingIntent);
		}
	}

	public static void startGeofencesUpdating() {
		// On Android M and later, location permission is checked at run time; without it the
		// request is only logged and the caller is not told.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextUtils.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED) {
			Log.w(TAG, "ACCESS_FINE_LOCATION was not granted, so geofence update service can not be started");
		} else {
			LocationUtils.connectToGooglePlayServices(new LocationUtils.GooglePlayServicesConnectCallback() {
				@Override
				public void onSuccess(GoogleApiClient googleApiClient) {
					PendingIntent pendingIntent = getPendingIntent("vmob.geofence_updating_service.start",
							REQ_CODE_GEOFENCE_SERVICE_LOCATION_UPDATE,
							PendingIntent.FLAG_NO_CREATE);
					// The same existence check as for the activities alarm stops a second location
					// update subscription from being registered.
					if (pendingIntent == null) {
						// Listen to location changes
						pendingIntent = getPendingIntent("vmob.geofence_updating_service.start",
								REQ_CODE_GEOFENCE_SERVICE_LOCATION_UPDATE,
								PendingIntent.FLAG_UPDATE_CURRENT);
						LocationRequest locationRequest = new LocationRequest()
								.setFastestInterval(GEOFENCES_UPDATE_MIN_INTERVAL)
								.setSmallestDisplacement(GEOFENCES_UPDATE_MIN_DISTANCE);
						//noinspection MissingPermission
						LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
								locationRequest, pendingIntent);
					}
				}

				@Override
				public void onFailure() {
					Log.e(TAG, "Couldn't connect to Google Play services, so can't listen for" +
							" location updates");
				}
			});
		}
	}

	private static void stopGeofencesUpdating() {
		// The service is told to stop before the location subscription is removed, and it is told
		// even if the Play services connection later fails.
		GeofenceService.enqueueWork(ContextUtils.getAppContext(), "vmob.geofence_updating_service.stop");

		LocationUtils.connectToGooglePlayServices(new LocationUtils.GooglePlayServicesConnectCallback() {
			@Override
			public void onSuccess(GoogleApiClient googleApiClient) {
				PendingIntent pendingIntent = getPendingIntent("vmob.geofence_updating_service.start",
						REQ_CODE_GEOFENCE_SERVICE_LOCATION_UPDATE,
						PendingIntent.FLAG_NO_CREATE);
				// Stop listening for location changes
				if (pendingIntent != null) {
					LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, pendingIntent);
					// Cancelling the PendingIntent as well means the next FLAG_NO_CREATE lookup
					// returns null, so a later start can register again.
					pendingIntent.cancel();
				}
			}

			@Override
			public void onFailure() {
				Log.e(TAG, "Couldn't connect to Google Play services, so can't stop listening for" +
						" location updates");
			}
		});
	}

	private static void cancelRepeatingAlarm(String action, int reqCode) {
		PendingIntent pendingIntent = getPendingIntent(action, reqCode, PendingIntent.FLAG_NO_CREATE);
		if (pendingIntent != null) {
			sAlarmManager.cancel(pendingIntent);
			// Cancelling the intent itself, not just the alarm, lets setActivitiesTrackingAlarm
			// detect that nothing is running.
			pendingIntent.cancel();
		}
	}

	/**
	 * Action and request code together identify each PendingIntent, so start, check and cancel
	 * must pass the same pair.
	 */
	private static PendingIntent getPendingIntent(String action, int reqCode, int flags) {
		Context context = ContextUtils.getAppContext();
		Intent intent = new Intent(context, VMobJobReceiver.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, reqCode, intent, flags);
	}
	
	/** VMob.initialize(...) [authKey, siteId] **/
	public static String getAuthKey() {
		return sAuthKey;
	}
	public static void setAuthKey(String key) {
		sAuthKey = key;
	}
	public static String getSiteId() {
		return sSiteId;
	}
	public static void setSiteId(String id) {
		sSiteId = id;
	}

	/** VMob.geofencesMonitoringEnabled **/
	public static boolean isGeofencesMonitoringEnabled() {
		return sGeofencesMonitoringEnabled;
	}
	public static void enableGeofencesMonitoring(boolean geofencesMonitoringEnabled) {
		// Acts only on a change, so repeated calls with the same value neither restart the updates
		// nor rewrite the preference.
		if (sGeofencesMonitoringEnabled != geofencesMonitoringEnabled) {
			if (geofencesMonitoringEnabled) {
				startGeofencesUpdating();
			} else {
				stopGeofencesUpdating();
			}

			// Set the flag
			sGeofencesMonitoringEnabled = geofencesMonitoringEnabled;
			// Persisted so that loadConfig prefers this choice over the config file defaults on
			// later launches.
			SharedPreferencesUtils.write(
					SharedPreferencesUtils.Key.GEOFENCES_MONITORING_ENABLED, geofencesMonitoringEnabled);
		}
	}

	/** VMob.activitiesTrackingEnabled **/
	public static boolean isActivitiesTrackingEnabled() {
		return sActivitiesTrackingEnabled;
	}
	public static void enableActivitiesTracking(boolean activitiesTrackingEnabled) {
		// Like the geofence switch, this acts only on a change, and the stored choice overrides
		// the resource default on later launches.
		if (ConfigurationUtils.sActivitiesTrackingEnabled != activitiesTrackingEnabled) {
			if (activitiesTrackingEnabled) {
				setActivitiesTrackingAlarm();
			} else {
				cancelRepeatingAlarm("vmob.activity_service", REQ_CODE_ACTIVITY_SERVICE);
			}
		
			// Set the flag
			ConfigurationUtils.sActivitiesTrackingEnabled = activitiesTrackingEnabled;
			SharedPreferencesUtils.write(
					SharedPreferencesUtils.Key.ACTIVITIES_TRACKING_ENABLED, activitiesTrackingEnabled);
		}
	}

	/** Cancels all periodic activities that the SDK runs **/
	public static void stopBackgroundServices() {
		// Stops services but leaves the enabled flags and stored preferences unchanged.
		BeaconScannerManager.enqueueWork(ContextUtils.getAppContext(), "vmob.beacon_service.stop");

		// Stop the activities service
		cancelRepeatingAlarm("vmob.activity_service", REQ_CODE_ACTIVITY_SERVICE);

		// Activity lifecycle callbacks exist only from API 14.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Stops monitoring the top running activity if previously registered.
			ContextUtils.getApplication().unregisterActivityLifecycleCallbacks(
					ActivityLifecycleManager.getInstance());
			// Stop monitoring if previously registered
			ActivityUtils.stopSendingActivitiesInForeground();
		}

		stopGeofencesUpdating();
	}

	/** Settings related to configuration file **/
	public static int getActivitiesUploadIntervalForeground() {
		return sActivitiesUploadIntervalForeground;
	}
	public static int getActivitiesUploadIntervalBackground() {
		return sActivitiesUploadIntervalBackground;
	}
	public static int getActivitiesMinSendCount() {
		return sActivitiesMinSendCount;
	}
	public static int getActivitiesMaxSendTime() {
		return sActivitiesMaxSendTime;
	}
	public static boolean isGcmEnabled() {
		return sGcmEnabled;
	}
	public static String getGcmSenderId() {
		return sGcmSenderId;
	}
	public static boolean isBeaconsMonitoringEnabled() {
		return sBeaconsMonitoringEnabled;
	}

	/**
	 * Only the start or stop work is queued here; scanning itself runs inside
	 * BeaconScannerManager.
	 */
	public static void enableBeaconsMonitoring(boolean flag) {
		if (sBeaconsMonitoringEnabled != flag) {
			Context context = ContextUtils.getAppContext();
			if (flag) {
				BeaconScannerManager.enqueueWork(context, "vmob.beacon_service.start");
			} else {
				BeaconScannerManager.enqueueWork(context, "vmob.beacon_service.stop");
			}
	
			// Set the flag
			sBeaconsMonitoringEnabled = flag;
			SharedPreferencesUtils.write(
					SharedPreferencesUtils.Key.BEACONS_MONITORING_ENABLED, flag);
		}
	}

	public static int getBeaconRegionExitDelay() {
		return sBeaconRegionExitDelay;
	}

	/** Settings derived from the server configuration **/

	public static int getServerConfigUpdateInterval() {
		return sServerConfigUpdateInterval;
	}

	/**
	 * Returns the epoch, 1970, when no update has yet been recorded.
	 */
	public static Date getServerConfigLastUpdateTime() {
		return new Date(sServerConfigLastUpdateTime);
	}

	public static String getImageUrlPrefix() {
		return sImageUrlPrefix;
	}

	/** Returns the cached, most recently-downloaded configuration, or null if no request has yet
	 * been made successfully. */
	@Nullable
	public static ServerConfiguration getServerConfigCached() {
		return sServerConfig;
	}
}
