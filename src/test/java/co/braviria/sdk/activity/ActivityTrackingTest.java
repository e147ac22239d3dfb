/*
 * Checks the activity pipeline from tracker call to server: each log call stores a row in the
 * local activity table, and firing the scheduled upload alarm starts ActivityService as a job.
 * With ten rows the job runs but sends nothing and keeps every row; after one more activity the
 * same alarm and job send all eleven. The test then waits until the server store holds eleven
 * activities and the table is empty, and checks that every expected action code arrived.
 */
package co.braviria.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import co.braviria.sdk.DeviceShadows;
import co.braviria.sdk.TestSupport;
import co.braviria.sdk.db.activity.ActivityTableHelper;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** J8: tracked activities are stored, then the upload alarm sends them once there are enough. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Jobs.class)
public class ActivityTrackingTest {

    @Test
    public void activitiesAreStoredThenSentInABatch() throws Exception {
        IActivityTracker tracker = TestSupport.init().getActivityTracker();
        tracker.logButtonClick("coupons", 1, 11, 101, "O");
        // The four optional arguments are passed as null, and the page impression is still stored
        // and counted like the rest.
        tracker.logPageImpression("home", null, null, null, null);
        tracker.logOfferImpression(101, "list", "top");
        tracker.logOfferClick(101, "list", "top");
        tracker.logOfferShare(101, "whatsapp");
        tracker.logAdImpression(201, "home", "banner");
        tracker.logAdClick(201, "home", "banner");
        tracker.logLoyaltyCardImpression(301);
        tracker.logPushMessageClick(7);
        // with the install activity of the first start that makes 10, not more than the batch size
        assertEquals(10, ActivityTableHelper.getCount());
        // The alarm comes from Robolectric's AlarmManager shadow, and the test takes the first
        // scheduled one, so the upload alarm must be first in that list.
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // runJobs runs the jobs the DeviceShadows.Jobs shadow captured and returns their names, so
        // the check proves the alarm queued the upload job even though it sent nothing.
        assertTrue(DeviceShadows.runJobs().contains("ActivityService"));
        assertEquals(10, ActivityTableHelper.getCount());
        assertTrue(TestSupport.server.getStore().getActivities().isEmpty());

        tracker.logPageImpression("coupons", null, null, null, null);
        // The same first alarm is fired again, so the alarm must still be scheduled after it fired
        // the first time.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        DeviceShadows.runJobs();
        // The upload may finish after runJobs returns, so waitFor polls; eleven means the whole
        // table went up in one batch.
        TestSupport.waitFor("the upload", () -> TestSupport.server.getStore().getActivities().size() == 11);
        // The test also waits for the table to empty, because the sent rows may be removed only
        // after the server already holds them.
        TestSupport.waitFor("the sent rows to go", () -> ActivityTableHelper.getCount() == 0);
        List<Integer> codes = new ArrayList<>();
        for (JsonObject activity : TestSupport.server.getStore().getActivities()) {
            codes.add(activity.get("actionTypeCode").getAsInt());
        }
        // install, button, page, offer impression, click and share, ad impression and click,
        // loyalty card impression, push click, page
        for (int code : new int[]{14, 10, 2, 3, 5, 11, 12, 13, 20, 30}) {
            // Only presence is checked, not order or count per code; the full list goes into the
            // failure message.
            assertTrue("activity " + code + " in " + codes, codes.contains(code));
        }
    }
}
