/*
 * Shows a live log of geofence, beacon and push events, with the last known location above it.
 * onCreate builds one list adapter that all three receivers share, and each receiver appends a
 * title/content row when its broadcast arrives. onResume registers the receivers and refreshes the
 * location text, and onPause unregisters them. Events are therefore recorded only while this tab
 * is in the foreground. The clear button empties the adapter, and the update button reads the last
 * location again.
 */
package co.braviria.sdk.debug.tabs;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.braviria.sdk.R;
import co.braviria.sdk.debug.TitleContentListAdapter;
import co.braviria.sdk.location.LocationUtils;
import co.braviria.sdk.location.beacon.BeaconBroadcastReceiver;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.location.geofence.GeofenceBroadcastReceiver;
import co.braviria.sdk.location.geofence.model.GeofenceEvent;
import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.util.BroadcastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventsTabActivity extends ListActivity {
    /**
     * Intents with this action are push message broadcasts; onResume listens for them.
     */
    private static final String GCM_RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * The three receivers are created once in onCreate and reused across every resume and pause
     * cycle.
     */
    private InternalGeofenceBroadcastReceiver mInternalGeofenceBroadcastReceiver;
    private InternalGCMBroadcastReceiver mInternalGCMBroadcastReceiver;
    private InternalBeaconBroadcastReceiver mInternalBeaconBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmob_diagnostics_events);
        // One adapter instance backs the list and all three receivers, so anything they add
        // appears in this list.
        final TitleContentListAdapter listAdapter = new TitleContentListAdapter(getApplicationContext());
        setListAdapter(listAdapter);
        mInternalGeofenceBroadcastReceiver = new InternalGeofenceBroadcastReceiver(listAdapter);
        mInternalGCMBroadcastReceiver = new InternalGCMBroadcastReceiver(listAdapter);
        mInternalBeaconBroadcastReceiver = new InternalBeaconBroadcastReceiver(listAdapter);

        findViewById(R.id.bt_clear_events).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes only the rows shown so far; the receivers keep appending to the
                // same adapter afterwards.
                listAdapter.clear();
            }
        });

        findViewById(R.id.bt_update_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLocation();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every receiver registered here must be unregistered in onPause, since the two methods
        // are paired.
        BroadcastUtils.registerGeofenceBroadcastReceiver(this, mInternalGeofenceBroadcastReceiver);
        BroadcastUtils.registerBeaconBroadcastReceiver(this, mInternalBeaconBroadcastReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GCM_RECEIVE_ACTION);
        // The category narrows push broadcasts to those sent for this app's package name.
        filter.addCategory(getPackageName());
        registerReceiver(mInternalGCMBroadcastReceiver, filter);
        // The location is read again on each resume, because it may have changed while the tab was
        // paused.
        updateLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must mirror onResume exactly; unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        unregisterReceiver(mInternalGeofenceBroadcastReceiver);
        unregisterReceiver(mInternalGCMBroadcastReceiver);
        unregisterReceiver(mInternalBeaconBroadcastReceiver);
    }

    private void updateLocation() {
        // A null result leaves text null, so the view falls back to the "unknown" string.
        Location lastLocation = LocationUtils.getLastLocation();
        String text = null;
        if (lastLocation != null) {
            String time = SimpleDateFormat.getDateTimeInstance().format(new Date(lastLocation.getTime()));
            // The format arguments are latitude, longitude, provider name, and the fix time
            // formatted with the default locale's date-time style.
            text = getString(R.string.vmob_diagnostics_last_location_format, lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getProvider(), time);
        }
        TextView locationView = (TextView) findViewById(R.id.text_last_location);
        if (text != null) {
            locationView.setText(text);
        } else {
            locationView.setText(R.string.vmob_diagnostics_last_location_unknown);
        }
    }

    /**
     * Appends each argument's toString followed by a newline; for example, arguments "a" and "b"
     * give "a\nb\n".
     */
    private static String convertListToString(Object... list) {
        StringBuilder builder = new StringBuilder();
        for (Object e : list) {
            builder.append(e.toString());
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Static nested classes hold only the adapter, not a reference to the activity.
     */
    private static class InternalGeofenceBroadcastReceiver extends GeofenceBroadcastReceiver {
        private final TitleContentListAdapter mListAdapter;

        public InternalGeofenceBroadcastReceiver(TitleContentListAdapter listAdapter) {
            mListAdapter = listAdapter;
        }

        @Override
        public void onGeofenceEvent(Context context, GeofenceEvent event, ArrayList<VMobGeofence> geofences) {
            // ENTRY and EXIT get their own text, and any other event value falls back to the
            // unidentified text.
            int text;
            switch (event) {
                case ENTRY: text = R.string.vmob_diagnostics_geofence_entry; break;
                case EXIT: text = R.string.vmob_diagnostics_geofence_exit; break;
                default: text = R.string.vmob_diagnostics_geofence_event_unidentified; break;
            }
            mListAdapter.addItem(text, convertListToString(geofences));
        }

    }

    private static class InternalBeaconBroadcastReceiver extends BeaconBroadcastReceiver {
        private final TitleContentListAdapter mListAdapter;

        public InternalBeaconBroadcastReceiver(TitleContentListAdapter listAdapter) {
            mListAdapter = listAdapter;
        }

        @Override
        public void onBeaconEvent(Context context, BeaconEvent event, ArrayList<VMobBeacon> beacons) {
            // REGION_ENTRY and REGION_EXIT are mapped the same way, and any other beacon event
            // shows the unidentified text.
            int text;
            switch (event) {
                case REGION_ENTRY: text = R.string.vmob_diagnostics_beacon_entry; break;
                case REGION_EXIT: text = R.string.vmob_diagnostics_beacon_exit; break;
                default: text = R.string.vmob_diagnostics_beacon_event_unidentified; break;
            }
            mListAdapter.addItem(text, convertListToString(beacons));
        }

    }

    private static class InternalGCMBroadcastReceiver extends BroadcastReceiver {
        /**
         * These are the extra keys read from each incoming push intent.
         */
        private static final String EXTRA_MESSAGE_TITLE = "notificationTitle";
        private static final String EXTRA_MESSAGE_TEXT = "notificationText";
        private static final String EXTRA_OFFER_ID = "offerId";
        private static final String EXTRA_MESSAGE_ID = "mId";

        private final TitleContentListAdapter mListAdapter;

        public InternalGCMBroadcastReceiver(TitleContentListAdapter listAdapter) {
            mListAdapter = listAdapter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Push extras are strings; a missing message id is shown as the "invalid" text.
            String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
            String title = intent.getStringExtra(EXTRA_MESSAGE_TITLE);
            String message = intent.getStringExtra(EXTRA_MESSAGE_TEXT);
            String offerId = intent.getStringExtra(EXTRA_OFFER_ID);
            // The format arguments are, in order: message id or the invalid placeholder, offer id,
            // title, and message text. The last three are passed even when null.
            mListAdapter.addItem(R.string.vmob_diagnostics_push_received_title, context.getString(R.string.vmob_diagnostics_push_received_message, messageId != null ? messageId : context.getString(R.string.vmob_diagnostics_invalid), offerId, title, message));
        }
    }
}
