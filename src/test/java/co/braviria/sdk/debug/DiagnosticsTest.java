/*
 * Opens the diagnostics activity and checks each of its tabs in turn. The info tab must show the
 * key name and the server's URL, and the regions tab must list the configured beacon region. Once
 * its checkbox is clicked, the regions tab must post a notification on a region entry. The events
 * tab must log a received push, and the logs tab must offer six log levels. tab() finds a tab's
 * intent through the shadow tab host kept in mTabs and starts that activity itself, so mTabs must
 * be set before tab() is called; rows() flattens a list adapter into one string for contains()
 * checks.
 */
package co.braviria.sdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ListActivity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.Spinner;

import co.braviria.sdk.R;
import co.braviria.sdk.TestSupport;
import co.braviria.sdk.location.beacon.model.BeaconEvent;
import co.braviria.sdk.location.beacon.model.VMobBeacon;
import co.braviria.sdk.util.BroadcastUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * J21: the diagnostics screen has its four tabs, and each tab shows its data. Robolectric's tab
 * host keeps the tabs' intents without starting them, so each tab's activity is started here.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    /**
     * Shadow of the diagnostics tab host, set at the start of the test and read by tab().
     */
    private ShadowTabHost mTabs;

    @Test
    public void eachTabShowsItsData() throws Exception {
        TestSupport.init();
        Application app = RuntimeEnvironment.getApplication();
        DiagnosticsActivity diagnostics = Robolectric.buildActivity(DiagnosticsActivity.class).setup().get();
        mTabs = shadowOf(diagnostics.getTabHost());

        String info = rows(tab(R.string.vmob_diagnostics_info_tab));
        // The assertion message is the whole info text, so a failure shows what the tab did list.
        assertTrue(info, info.contains("md-android-key") && info.contains(TestSupport.server.getBaseUrl() + "/off/md/v3"));

        ListActivity regions = tab(R.string.vmob_diagnostics_regions_tab);
        // Running the tasks posted up to one second ahead lets the regions tab fill its list
        // before its rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rows(regions).contains("f7826da6-4fa2-4e98-8024-bc5b71e0893e"));
        // The notification checkbox is clicked before the entry is broadcast, and the entry must
        // then post exactly one notification.
        regions.findViewById(R.id.cbox_beacon_notif).performClick();
        BroadcastUtils.sendBeaconBroadcastMessage(app, BeaconEvent.REGION_ENTRY,
                new ArrayList<>(Collections.singletonList(new VMobBeacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 100, 7, 1.5))));
        // Running the queued main-thread work delivers the broadcast before the notification count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());

        ListActivity events = tab(R.string.vmob_diagnostics_events_tab);
        // The intent has the shape of a received push: the push receive action and the app's
        // package as category, with message id "42" and a title but no offer id.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("mId", "42").putExtra("notificationTitle", "Free fries today"));
        shadowOf(Looper.getMainLooper()).idle();
        // The expected row shows the offer as null, since the push carries no offer extra.
        assertTrue(rows(events), rows(events).contains("Message 42, offer null: Free fries today"));

        // the log itself comes from logcat, which the host lacks
        ListActivity logs = tab(R.string.vmob_diagnostics_logs_tab);
        assertEquals(6, ((Spinner) logs.findViewById(R.id.spinner_log_level)).getAdapter().getCount());
    }

    private ListActivity tab(int nameId) throws ClassNotFoundException {
        // The tab is found by its displayed name, the string resource used as its tag, and its
        // content intent names the activity class to start.
        Intent content = shadowOf(mTabs.getSpecByTag(RuntimeEnvironment.getApplication().getString(nameId))).getContentAsIntent();
        // asSubclass throws a ClassCastException if the tab's activity is not a ListActivity.
        Class<? extends ListActivity> activity = Class.forName(content.getComponent().getClassName()).asSubclass(ListActivity.class);
        // setup() takes the activity through create, start and resume, so its list adapter exists
        // when rows() reads it.
        return Robolectric.buildActivity(activity, content).setup().get();
    }

    private static String rows(ListActivity tab) {
        ListAdapter adapter = tab.getListAdapter();
        StringBuilder rows = new StringBuilder();
        // Each row is the item's toString() followed by a newline, and an empty adapter gives an
        // empty string.
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.append(adapter.getItem(i)).append('\n');
        }
        return rows.toString();
    }
}
