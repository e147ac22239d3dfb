/*
 * Builds the tabbed diagnostics screen. onCreate walks the Tab enum in declaration order, and for
 * each constant it inflates a fresh indicator view labelled with that constant's string resource.
 * It then adds a tab whose content is an Intent that starts the constant's activity class inside
 * the TabHost. The enum alone decides which tabs exist and in what order they appear.
 */
package co.braviria.sdk.debug;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import co.braviria.sdk.R;
import co.braviria.sdk.debug.tabs.EventsTabActivity;
import co.braviria.sdk.debug.tabs.InfoTabActivity;
import co.braviria.sdk.debug.tabs.LogsTabActivity;
import co.braviria.sdk.debug.tabs.RegionsTabActivity;

public class DiagnosticsActivity extends TabActivity {

    private enum Tab {
        INFO(R.string.vmob_diagnostics_info_tab, InfoTabActivity.class),
        REGIONS(R.string.vmob_diagnostics_regions_tab, RegionsTabActivity.class),
        ACTIVITY(R.string.vmob_diagnostics_events_tab, EventsTabActivity.class),
        LOGS(R.string.vmob_diagnostics_logs_tab, LogsTabActivity.class);

        private final int mNameId;
        private final Class<Activity> mActivity;

        <T extends Activity> Tab (int nameId, Class<T> activity) {
            mNameId = nameId;

            // The cast lets every constant keep its class in one Class<Activity> field; the bound
            // T extends Activity means only Activity subclasses can be passed in.
            @SuppressWarnings("unchecked")
            Class<Activity> castedActivity = (Class<Activity>) activity;
            mActivity = castedActivity;
        }

        public int getNameId() {
            return mNameId;
        }

        public Class<Activity> getActivity() {
            return mActivity;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vmob_diagnostics_main);
        TabHost tabHost = getTabHost();

        for (Tab tab : Tab.values()) {
            final String tabName = getString(tab.mNameId);

            // No parent is given, so each tab gets its own detached indicator view rather than
            // sharing one.
            View tabIndicatorView = View.inflate(getApplicationContext(), R.layout.vmob_diagnostics_tab, null);
            TextView title = (TextView) tabIndicatorView.findViewById(R.id.text_title);
            title.setText(tabName);

            // The localized label doubles as the tab's tag, so two tabs whose labels resolve to
            // the same text would share a tag.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabName);
            spec.setIndicator(tabIndicatorView);
            spec.setContent(new Intent(this, tab.getActivity()));
            tabHost.addTab(spec);
        }
    }
}
