/*
 * Shows a read-only snapshot of SDK state as one list, built once in onCreate. It lists the
 * version, site and key settings, the device and token identifiers, and the API endpoints from the
 * cached server config. It also shows the request headers whose names start with the x-vmob
 * prefix, the feature switches, and the last config update time. Values are read only once, so the
 * list does not change until the activity is created again.
 */
package co.braviria.sdk.debug.tabs;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;

import co.braviria.sdk.R;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.configuration.model.ServerConfiguration;
import co.braviria.sdk.debug.TitleContentListAdapter;
import co.braviria.sdk.gcm.GCMUtils;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.network.HeadersUtils;
import co.braviria.sdk.util.Utils;

import java.util.Map;
import java.util.TreeMap;

public class InfoTabActivity extends ListActivity {
    /**
     * This case-sensitive name prefix decides which request headers are shown.
     */
    private static final String VMOB_HEADER_KEY_ID = "x-vmob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmob_diagnostics_info);
        Context context = getApplicationContext();
        TitleContentListAdapter listAdapter = new TitleContentListAdapter(context);

        // The rows are filled before the adapter is attached, so the first display already has all
        // of them.
        addConfigList(context, listAdapter);

        setListAdapter(listAdapter);
    }

    private void addConfigList(Context context, TitleContentListAdapter listAdapter) {
        // The cached config may be null, for example when it has not been fetched; the endpoints
        // section then shows a single message row instead.
        ServerConfiguration config = ConfigurationUtils.getServerConfigCached();
        // The version shown is this fixed literal, not a value read at run time.
        listAdapter.addItem(R.string.vmob_diagnostics_sdk_version, "4.30.0");
        listAdapter.addItem(R.string.vmob_diagnostics_site_id, ConfigurationUtils.getSiteId());
        listAdapter.addItem(R.string.vmob_diagnostics_auth_key, ConfigurationUtils.getAuthKey());
        listAdapter.addItem(R.string.vmob_diagnostics_gcm_sender_id, ConfigurationUtils.getGcmSenderId());
        listAdapter.addSeparator();
        listAdapter.addItem(R.string.vmob_diagnostics_device_id, Utils.getDeviceId());
        listAdapter.addItem(R.string.vmob_diagnostics_encrypted_device_id, Utils.getEncryptedDeviceId());
        listAdapter.addItem(R.string.vmob_diagnostics_consumer_token, AccessTokenUtils.getCurrentToken());
        listAdapter.addItem(R.string.vmob_diagnostics_device_token, AccessTokenUtils.getDeviceToken());
        listAdapter.addItem(R.string.vmob_diagnostics_gcm_token, GCMUtils.getGcmRegistrationToken());
        listAdapter.addSeparator();
        listAdapter.addTitle(R.string.vmob_diagnostics_endpoints);
        if (config == null) {
            listAdapter.addMessage(getString(R.string.vmob_diagnostics_no_config));
        } else {
            listAdapter.addItem(R.string.vmob_diagnostics_activity, config.getActivityApiUrl());
            listAdapter.addItem(R.string.vmob_diagnostics_configuration, config.getConfigurationApiUrl());
            listAdapter.addItem(R.string.vmob_diagnostics_consumer, config.getConsumerApiUrl());
            listAdapter.addItem(R.string.vmob_diagnostics_location, config.getLocationApiUrl());
            listAdapter.addItem(R.string.vmob_diagnostics_offer, config.getOfferApiUrl());
            listAdapter.addItem(R.string.vmob_diagnostics_advertisement, config.getAdvertisementApiUrl());
        }
        listAdapter.addSeparator();
        listAdapter.addTitle(R.string.vmob_diagnostics_common_headers);

        Map<String, String> requestHeaders = getRequestHeaders();
        for (Map.Entry<String, String> e : requestHeaders.entrySet()) {
            // A colon is appended to each header name before it is shown as a row title.
            listAdapter.addItem(e.getKey() + ":", e.getValue());
        }

        listAdapter.addSeparator();
        // The yes and no texts are passed as resource ids and resolved by addItem(int, int).
        listAdapter.addItem(R.string.vmob_diagnostics_gcm_enabled, ConfigurationUtils.isGcmEnabled() ? R.string.vmob_diagnostics_yes : R.string.vmob_diagnostics_no);
        listAdapter.addItem(R.string.vmob_diagnostics_geofences_enabled, ConfigurationUtils.isGeofencesMonitoringEnabled() ? R.string.vmob_diagnostics_yes : R.string.vmob_diagnostics_no);
        listAdapter.addItem(R.string.vmob_diagnostics_beacons_enabled, ConfigurationUtils.isBeaconsMonitoringEnabled() ? R.string.vmob_diagnostics_yes : R.string.vmob_diagnostics_no);
        listAdapter.addItem(R.string.vmob_diagnostics_activities_enabled, ConfigurationUtils.isActivitiesTrackingEnabled() ? R.string.vmob_diagnostics_yes : R.string.vmob_diagnostics_no);
        listAdapter.addItem(R.string.vmob_diagnostics_server_config_last_update_time, ConfigurationUtils.getServerConfigLastUpdateTime().toString());
    }

    private Map<String, String> getRequestHeaders() {
        Map<String, String> requestHeaders = HeadersUtils.getHeaders();
        // filter out headers to show only VMob related headers and keep them sorted
        TreeMap<String, String> filteredRequestHeaders = new TreeMap<>();
        for (Map.Entry<String, String> e : requestHeaders.entrySet()) {
            if (e.getKey().startsWith(VMOB_HEADER_KEY_ID)) {
                filteredRequestHeaders.put(e.getKey(), e.getValue());
            }
        }

        return filteredRequestHeaders;
    }
}
