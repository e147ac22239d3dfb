/*
 * Lists the geofence and beacon regions being monitored and lets the user turn local notifications
 * for geofence and beacon entry and exit events on or off with two checkboxes whose state is kept
 * in shared preferences. onCreate wires the refresh button and both checkboxes, then fills the
 * list through refreshList, which clears the adapter and, after a delay, adds geofences, a
 * separator and then beacon regions. The two receivers are static and registered on the
 * application context, and nothing here unregisters them when the activity is destroyed; only
 * unchecking a box does.
 */
package co.braviria.sdk.debug.tabs;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import co.braviria.sdk.R;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.configuration.model.ServerConfiguration;
import co.braviria.sdk.db.geofence.GeofenceDBManager;
import co.braviria.sdk.debug.NotificationUtils;
import co.braviria.sdk.debug.TitleContentListAdapter;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.BeaconBroadcastReceiver;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.location.geofence.GeofenceBroadcastReceiver;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.util.BroadcastUtils;
import co.braviria.sdk.util.ContextUtils;
import co.braviria.sdk.util.GsonUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RegionsTabActivity extends ListActivity {

	/**
	 * Shared preference keys holding each checkbox's state, read back in setUpCheckBox so the
	 * choice survives a restart of the screen.
	 */
	private static final String KEY_GEOFENCE_NOTIF_ENABLED = "geofence_notif_enabled";
	private static final String KEY_BEACON_NOTIF_ENABLED = "beacon_notif_enabled";
	/**
	 * Splits the beacon regions string from the server configuration, so "a,b" becomes two entries
	 * numbered "1." and "2.".
	 */
	private static final String BEACON_REGIONS_DIVIDER = ",";

	private Context mAppContext;
	private TitleContentListAdapter mListAdapter;
	private Handler mUiUpdateHandler;

	/**
	 * Static so the same instance that was registered can later be passed to unregisterReceiver by
	 * the checkbox listener, even from a new activity instance. Each geofence in one event gets
	 * its own notification, stamped with the local time as HH:mm:ss.
	 */
	private static GeofenceBroadcastReceiver sGeofenceBroadcastReceiver = new GeofenceBroadcastReceiver() {
		@Override
		public void onGeofenceEvent(Context context, GeofenceEvent event, ArrayList<VMobGeofence> geofences) {
			String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
			// Any event other than ENTRY is reported as "exit".
			String entryOrExitMsg = (event == GeofenceEvent.ENTRY) ? "entry" : "exit";
			for (VMobGeofence geofence : geofences) {
				NotificationUtils.showNotification(context, "Geofence " + entryOrExitMsg,
						geofence.toString() + " / Time: " + time);
			}
		}
	};

	private static BeaconBroadcastReceiver sBeaconBroadcastReceiver = new BeaconBroadcastReceiver() {
		@Override
		public void onBeaconEvent(Context context, BeaconEvent event, ArrayList<VMobBeacon> beacons) {
			String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
			// Any event other than REGION_ENTRY is reported as "exit".
			String entryOrExitMsg = (event == BeaconEvent.REGION_ENTRY) ? "entry" : "exit";
			for (VMobBeacon beacon : beacons) {
				NotificationUtils.showNotification(context, "Beacon " + entryOrExitMsg,
						beacon.toString() + " / Time: " + time);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vmob_diagnostics_regions);
		// Receivers are registered and unregistered through this application context rather than
		// the activity, so both calls must use the same context.
		mAppContext = ContextUtils.getAppContext();
		mUiUpdateHandler = new Handler();

		Context context = getApplicationContext();
		mListAdapter = new TitleContentListAdapter(context);

		Button refreshButton = (Button) findViewById(R.id.bt_refresh_regions);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshList();
			}
		});

		setUpCheckBox(R.id.cbox_geofence_notif, KEY_GEOFENCE_NOTIF_ENABLED, sGeofenceBroadcastReceiver);
		setUpCheckBox(R.id.cbox_beacon_notif, KEY_BEACON_NOTIF_ENABLED, sBeaconBroadcastReceiver);

		// The list is filled by a delayed post, so its items arrive after the adapter is attached
		// here.
		refreshList();
		setListAdapter(mListAdapter);
	}

	private void setUpCheckBox(@IdRes final int cBoxId, final String sharedPrefKey,
							   final BroadcastReceiver broadcastReceiver) {
		CheckBox checkBox = (CheckBox) findViewById(cBoxId);

		// Defaults to false, so notifications stay off until the user first checks the box; when
		// stored as on, the receiver is registered again on each onCreate.
		boolean isChecked = SharedPreferencesUtils.getBoolean(sharedPrefKey, false);
		checkBox.setChecked(isChecked);
		if (isChecked) {
			enableLocalNotifications(cBoxId);
		}

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferencesUtils.write(sharedPrefKey, isChecked);
				if (isChecked) {
					enableLocalNotifications(cBoxId);
				} else {
					// Unregisters the same static receiver that enableLocalNotifications
					// registered for this checkbox.
					mAppContext.unregisterReceiver(broadcastReceiver);
				}
			}
		});
	}

	/**
	 * Maps a checkbox id to its receiver; any other id does nothing.
	 */
	private void enableLocalNotifications(@IdRes int cBoxId) {
		if (cBoxId == R.id.cbox_geofence_notif) {
			BroadcastUtils.registerGeofenceBroadcastReceiver(mAppContext, sGeofenceBroadcastReceiver);
		} else if (cBoxId == R.id.cbox_beacon_notif) {
			BroadcastUtils.registerBeaconBroadcastReceiver(mAppContext, sBeaconBroadcastReceiver);
		}
	}

	private void refreshList() {
		mListAdapter.clear();
		// Repopulate the list after a short delay
		mUiUpdateHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				addGeofenceRegions();
				mListAdapter.addSeparator();
				addBeaconRegions();
			}
		}, 500);
	}

	private void addBeaconRegions() {
		mListAdapter.addTitle(getString(R.string.vmob_diagnostics_regions_beacon));
		ServerConfiguration config = ConfigurationUtils.getServerConfigCached();
		// Beacon regions are listed only when a cached server configuration exists and beacon
		// monitoring is enabled; otherwise the no-beacons message is shown.
		boolean monitoringBeacons = (config != null && ConfigurationUtils.isBeaconsMonitoringEnabled());
		if (monitoringBeacons) {
			String regions = config.getBeaconRegions();
			String[] regionList = null;
			if (regions != null) {
				regionList = regions.split(BEACON_REGIONS_DIVIDER);
			}
			// A null regions string, or one that splits into no entries, shows the no-regions
			// message instead of an empty numbered list.
			if (regionList == null || regionList.length == 0) {
				mListAdapter.addMessage(getString(R.string.vmob_diagnostics_no_regions));
				return;
			}
			addRegions(regionList);
		} else {
			mListAdapter.addMessage(getString(R.string.vmob_diagnostics_no_beacons));
		}
	}

	private void addGeofenceRegions() {
		mListAdapter.addTitle(getString(R.string.vmob_diagnostics_regions_geo));
		if (ConfigurationUtils.isGeofencesMonitoringEnabled()) {
			// A null geo tile size means the geofences are read as JSON strings from shared
			// preferences, decoded with Gson and replaced in place by their toString text;
			// otherwise the monitored geofences come from the database.
			boolean useGeoTiles = (ConfigurationUtils.getServerConfigCached().getGeoTileSize() != null);
			String geofencesInfo[];
			if (!useGeoTiles) { // Read from Shared Preferences
				geofencesInfo = SharedPreferencesUtils.getGeofences();
				for (int i = 0; i < geofencesInfo.length; i++) {
					VMobGeofence geofence = GsonUtils.getSimpleGson().fromJson(geofencesInfo[i], VMobGeofence.class);
					geofencesInfo[i] = geofence.toString();
				}
			} else {
				VMobGeofence monitoredGeofences[] = GeofenceDBManager.queryMonitoredGeofences();
				geofencesInfo = new String[monitoredGeofences.length];
				for (int i = 0; i < monitoredGeofences.length; i++) {
					geofencesInfo[i] = monitoredGeofences[i].toString();
				}
			}
			// With no regions, a missing last known location is reported separately from simply
			// having no regions nearby.
			if (geofencesInfo.length == 0) {
				if (LocationUtils.getLastLocation() == null) {
					mListAdapter.addMessage(getString(R.string.vmob_diagnostics_no_location_for_regions));
				} else {
					mListAdapter.addMessage(getString(R.string.vmob_diagnostics_no_regions));
				}
				return;
			}
			addRegions(geofencesInfo);
		} else {
			mListAdapter.addMessage(getString(R.string.vmob_diagnostics_location_disabled));
		}
	}

	/**
	 * Numbers entries from 1, so the third region gets the title "3.".
	 */
	private void addRegions(String[] regions) {
		for (int i = 0; i < regions.length; i++) {
			mListAdapter.addItem(String.format(Locale.US, "%d.", i+1), regions[i]);
		}
	}

}
