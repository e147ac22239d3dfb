/*
 * Keeps Google Play geofencing registered with the geofences nearest the device's last known
 * location, taken from the backend or from a local cache. Each job first connects to Play
 * services. A stop action only unregisters, and any other action runs updateGeofences. That method
 * picks a source: the legacy per-location download kept in shared preferences, or geo-tiles kept
 * in GeofenceDBManager. Every source ends in updateGeofences(array, location), which removes
 * everything registered on the shared PendingIntent before adding at most 100 geofences. The
 * throttle timestamp is static, so all instances in the process share it.
 */
package co.braviria.sdk.location.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.common.VMobJobConstants;
import co.braviria.sdk.common.VMobJobReceiver;
import co.braviria.sdk.common.VMobJobService;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.db.geofence.GeofenceDBManager;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.geofence.model.GeoTile;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.location.geofence.network.GeoTilesGetRequest;
import co.braviria.sdk.location.geofence.network.GeofencesGetRequest;
import co.braviria.sdk.network.Network;
import co.braviria.sdk.util.GsonUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class GeofenceService extends VMobJobService {
	private static final String TAG = GeofenceService.class.getName();

	/**
	 * Registration cap: when more geofences are available, only the 100 closest to the location
	 * are added.
	 */
	private static final int MAX_MONITORED_GEOFENCES = 100;

	/**
	 * One day in milliseconds (60*60*1000*24 = 86,400,000, within int range), used as the age
	 * cutoff for cached tile data before each tile-based update.
	 */
	private static final int GEOFENCES_FORCE_UPDATE_INTERVAL = 60 * 60 * 1000 * 24;
	/**
	 * elapsedRealtime of the last update attempt. 0 means no attempt yet, or a reset by the stop
	 * action, and either lets the next update bypass the throttle.
	 */
	private static long sLastUpdateAttemptTime = 0;

	private GoogleApiClient mGoogleApiClient;
	private static Gson sGson = new GsonBuilder().create();
	private PendingIntent mGeoEventPendingIntent;

	/**
	 * Queues this service under its fixed job id with only the action set. onSDKInitialized reads
	 * that action to choose between stopping and updating.
	 */
	public static void enqueueWork(Context context, String action) {
		Intent intent = new Intent();
		intent.setAction(action);

		enqueueWork(context, GeofenceService.class, VMobJobConstants.JOB_ID_GEOFENCE_SERVICE, intent);
	}

	@Override
	protected void onSDKInitialized(final Intent intent) {
		// The broadcast PendingIntent is rebuilt the same way on every job: same receiver, action
		// and request code 3. That lets removal match the geofences that earlier jobs registered,
		// and FLAG_UPDATE_CURRENT reuses any existing one.
		Intent i = new Intent(this, VMobJobReceiver.class);
		i.setAction("vmob.geofence_report_service");
		this.mGeoEventPendingIntent = PendingIntent.getBroadcast(this, 3, i, PendingIntent.FLAG_UPDATE_CURRENT);

		LocationUtils.connectToGooglePlayServices(new LocationUtils.GooglePlayServicesConnectCallback() {
			@Override
			public void onSuccess(GoogleApiClient googleApiClient) {
				// Stored in a field because removeGeofences and startMonitoringGeofences read it
				// later, from asynchronous callbacks.
				mGoogleApiClient = googleApiClient;

				if ("vmob.geofence_updating_service.stop".equals(intent.getAction())) {
					removeGeofences(new ResultCallback<Status>() {
						@Override
						public void onResult(Status status) {
							// no-op
						}
					});

					// Clearing the timestamp means the next non-stop job is not held back by the
					// 5-minute throttle.
					sLastUpdateAttemptTime = 0;
				} else {
					updateGeofences();
				}
			}

			@Override
			public void onFailure() {
				Log.e(TAG, "Couldn't connect to Google Play services, so can't perform any Geofences related tasks");
			}
		});
	}

	private void updateGeofences() {
		Location location = LocationUtils.getLastLocation();
		if (location == null) {
			Log.d(TAG, "Device location is not available, closest geofences cannot be downloaded");
		} else {
			// Example: with the last attempt at 1,000,000 ms, a job at 1,200,000 ms (200 s later)
			// is skipped, while one at 1,400,000 ms (400 s later) proceeds.
			long time = SystemClock.elapsedRealtime();
			// Updates are throttled to at most one every 5 minutes
			if (time - sLastUpdateAttemptTime > 5 * 60 * 1000 || sLastUpdateAttemptTime == 0) {
				// The timestamp is recorded before any work, so an attempt that later fails still
				// blocks another one for 5 minutes.
				sLastUpdateAttemptTime = time;

				// Without a cached server config nothing is removed or added, so any earlier
				// registrations stay in place.
				if (ConfigurationUtils.getServerConfigCached() == null) {
					Log.w(TAG, "Server config has not been downloaded yet, so not monitoring anything");
				} else if (ConfigurationUtils.getServerConfigCached().getGeoTileSize() == null) {
					// A config without a geo-tile size selects the legacy per-location API instead
					// of tiles.
					updateGeofencesDeprecated(location);
				} else {
					// Runs before the cache check below, so whatever deleteOld drops counts as
					// missing and leads to a download.
					GeofenceDBManager.deleteOld(System.currentTimeMillis() - GEOFENCES_FORCE_UPDATE_INTERVAL);

					final String[] tileIds = GeoTilesManager.getTileIdsToMonitor(location.getLatitude(), location.getLongitude());

					// The network is used only when at least one needed tile is absent from the
					// database.
					if (GeofenceDBManager.allGeoTilesExist(tileIds)) {
						updateGeofencesFromCache(tileIds, location);
					} else {
						Log.d(TAG, "Downloading geo-tiles from the backend...");

						// The request is keyed by the single tile containing the location, while
						// cache lookups use the full tileIds list.
						GeoTilesGetRequest geotilesGetRequest = new GeoTilesGetRequest(
								GeoTilesManager.calculateTileId(location.getLatitude(), location.getLongitude()));
						Network.sendRequest(geotilesGetRequest, new VMob.ResultCallback<GeoTile[]>() {
							@Override
							public void onSuccess(GeoTile[] geoTiles) {
								// An empty response is handled like a failure and falls back to
								// whatever the database already holds for tileIds.
								if (geoTiles.length > 0) {
									// A HashSet, whose equality is by geofence id, drops geofences
									// that several tiles share.
									HashSet<VMobGeofence> vMobGeofences = new HashSet<VMobGeofence>();
									for (GeoTile geoTile : geoTiles) {
										List<VMobGeofence> geofences = geoTile.getGeofences();
										if (geofences != null) {
											vMobGeofences.addAll(geofences);
										}
									}
									// Tiles are saved before registration, so later jobs can find
									// them through allGeoTilesExist.
									GeofenceDBManager.update(geoTiles);
									updateGeofences(vMobGeofences.toArray(new VMobGeofence[vMobGeofences.size()]),
											location);
								} else {
									updateGeofencesFromCache(tileIds, location);
								}
							}

							@Override
							public void onFailure(VMobException e) {
								Log.e(TAG, "Geo-tiles download failed", e);

								updateGeofencesFromCache(tileIds, location);
							}
						});
					}
				}
			} else {
				Log.d(TAG, "Less than 5 mins since last geofences update, so skipping this one");
			}
		}
	}

	@Deprecated
	private void updateGeofencesDeprecated(final Location location) {
		Log.d(TAG, "Downloading geofences from deprecated API...");

		GeofencesGetRequest request = new GeofencesGetRequest(location.getLatitude(), location.getLongitude());
		Network.sendRequest(request, new VMob.ResultCallback<VMobGeofence[]>() {
			@Override
			public void onSuccess(VMobGeofence[] vMobGeofences) {
				// The stored list is replaced entirely on each successful download, so the failure
				// path below reads back only the latest set.
				SharedPreferencesUtils.clearGeofences();

				for (VMobGeofence vMobGeofence : vMobGeofences) {
					SharedPreferencesUtils.writeGeofence(vMobGeofence.getId(),
							GsonUtils.getSimpleGson().toJson(vMobGeofence));
				}

				updateGeofences(vMobGeofences, location);
			}

			@Override
			public void onFailure(VMobException e) {
				Log.e(TAG, "Geofences download failed", e);

				Log.d(TAG, "Updating monitored geofences from deprecated cache...");

				// On failure the last successful download is read back from shared preferences. If
				// nothing was stored, the array is empty, and nothing is registered after the
				// removal.
				String[] geofencesStrings = SharedPreferencesUtils.getGeofences();
				VMobGeofence[] vMobGeofences = new VMobGeofence[geofencesStrings.length];
				for (int i = 0; i < geofencesStrings.length; i++) {
					vMobGeofences[i] = sGson.fromJson(geofencesStrings[i], VMobGeofence.class);
				}

				updateGeofences(vMobGeofences, location);
			}
		});
	}

	private void updateGeofencesFromCache(String[] tileIds, Location location) {
		Log.d(TAG, "Updating monitored geofences from cache...");

		VMobGeofence[] geofences = GeofenceDBManager.queryGeofences(tileIds);
		updateGeofences(geofences, location);
	}

	/**
	 * Replaces rather than merges. Everything on the PendingIntent is removed first, and new
	 * geofences are added only if removal succeeded, so a failed removal leaves the old set
	 * registered.
	 */
	private void updateGeofences(final VMobGeofence[] geofences, final Location location) {
		Log.d(TAG, "Total number of downloaded geofences: " + geofences.length);
		removeGeofences(new ResultCallback<Status>() {
			@Override
			public void onResult(Status status) {
				if (status.isSuccess()) {
					startMonitoringGeofences(geofences, location);
				}
			}
		});
	}

	/**
	 * Removes every geofence registered with mGeoEventPendingIntent and, on success, calls
	 * GeofenceDBManager.updateMonitoredGeofences. The optional callback then gets the status
	 * whether or not removal succeeded.
	 */
	private void removeGeofences(final ResultCallback<Status> resultCallback) {
		Log.d(TAG, "Removing geofences from Google Play location services...");

		LocationServices.GeofencingApi.removeGeofences(this.mGoogleApiClient, this.mGeoEventPendingIntent)
				.setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(Status status) {
						if (status.isSuccess()) {
							GeofenceDBManager.updateMonitoredGeofences();
						} else {
							Log.e(TAG, "Geofences removal from Google Play location services failed with message: \""
									+ status.getStatusMessage() + "\"");
						}

						if (resultCallback != null) {
							resultCallback.onResult(status);
						}
					}
				});
	}

	private void startMonitoringGeofences(final VMobGeofence[] geofences, final Location location) {
		if (geofences.length > 0) {
			Log.d(TAG, "Adding geofences to Google Play location service...");

			GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
			// 0 sets no initial-trigger flag, so registering raises no transition. Only later
			// entry and exit events are reported.
			builder.setInitialTrigger(0);

			final VMobGeofence[] geofencesToMonitor;
			// Example: with 150 geofences, the 100 nearest the location are kept. With 100 or
			// fewer, all of them are kept.
			if (geofences.length > MAX_MONITORED_GEOFENCES) {
				geofencesToMonitor = getClosestGeofences(geofences, location);
			} else {
				geofencesToMonitor = geofences;
			}

			builder.addGeofences(convertVMobGeofencesToGeofences(geofencesToMonitor));
			LocationServices.GeofencingApi.addGeofences(this.mGoogleApiClient, builder.build(),
					this.mGeoEventPendingIntent).setResultCallback(new ResultCallback<Status>() {
						@Override
						public void onResult(Status status) {
							if (status.isSuccess()) {
								Log.d(TAG, "Geofences were added to Google Play location service");
								
								// The monitored list is recorded only after Play services accepted
								// it, so a failed add leaves whatever the removal step recorded.
								GeofenceDBManager.updateMonitoredGeofences(geofencesToMonitor);
							} else {
								Log.e(TAG, "Adding geofences failed, status message: " + status.getStatusMessage());
							}
						}
					});
		} else {
			// Reached only after removal succeeded, so the device is left with no registered
			// geofences.
			Log.d(TAG, "No geofences available, so not monitoring anything");
		}
	}

	/**
	 * Sorts the given array in place by straight-line distance in metres from the location and
	 * returns its first 100 entries. The input must hold more than 100 elements, because
	 * copyOfRange pads with nulls past the end.
	 */
	private VMobGeofence[] getClosestGeofences(VMobGeofence[] geofences, Location location) {
		// Distances are computed once up front, so the comparator does map lookups instead of
		// repeating the calculation for every comparison.
		final HashMap<VMobGeofence, Float> vMobGeofencesMap = new HashMap<>();
		for (VMobGeofence geofence : geofences) {
			float[] results = new float[1];
			Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(),
					geofence.getLongitude(), results);
			vMobGeofencesMap.put(geofence, results[0]);
		}

		Arrays.sort(geofences, new Comparator<VMobGeofence>() {
			@Override
			public int compare(VMobGeofence lhs, VMobGeofence rhs) {
				Float lhsDistance = vMobGeofencesMap.get(lhs);
				Float rhsDistance = vMobGeofencesMap.get(rhs);

				// Equal distances return 0, and Arrays.sort on objects is stable, so ties keep
				// their input order.
				if (lhsDistance < rhsDistance) {
					return -1;
				} else if (lhsDistance > rhsDistance) {
					return 1;
				}

				return 0;
			}
		});

		return Arrays.copyOfRange(geofences, 0, MAX_MONITORED_GEOFENCES);
	}

	private List<Geofence> convertVMobGeofencesToGeofences(VMobGeofence[] vMobGeofences) {
		List<Geofence> geofences = new ArrayList<>(vMobGeofences.length);

		for (VMobGeofence vMobGeofence : vMobGeofences) {
			// Play services reports transitions by request id, so events carry the VMobGeofence
			// id. Each geofence watches both entry and exit, never expires, and has a circular
			// radius in metres.
			Geofence geofence = new Geofence.Builder().setRequestId(vMobGeofence.getId())
					.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
					.setCircularRegion(vMobGeofence.getLatitude(), vMobGeofence.getLongitude(), vMobGeofence.getRadius())
					.setExpirationDuration(Geofence.NEVER_EXPIRE).build();
			geofences.add(geofence);
		}

		return geofences;
	}
}
