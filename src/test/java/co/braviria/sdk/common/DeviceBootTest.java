/*
 * Checks how the boot broadcast restarts the SDK. Each ACTION_BOOT_COMPLETED broadcast queues
 * DeviceBootService, which runs here through the DeviceShadows job shadow. With no stored session
 * the SDK stays NOT_STARTED. Once a current token is in the SDK's preferences, the job initialises
 * the SDK and the upload alarm is scheduled again.
 */
package co.braviria.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import co.braviria.sdk.DeviceShadows;
import co.braviria.sdk.TestSupport;
import co.braviria.sdk.VMob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J18: after a reboot the SDK starts again, if the app had used it before. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceShadows.Jobs.class)
public class DeviceBootTest {

    @Test
    public void bootStartsTheSdkOnlyIfItWasUsedBefore() throws Exception {
        // startServer returns the application without starting the SDK, so the first boot finds no
        // earlier use.
        Application app = TestSupport.startServer();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(DeviceShadows.runJobs().contains("DeviceBootService"));
        assertEquals(VMob.InitStatus.NOT_STARTED, VMob.getInitStatus());

        // the session an earlier run left in the SDK's preferences
        app.getSharedPreferences("VMOB_PREFERENCES", Context.MODE_PRIVATE).edit()
                .putString("CURRENT_TOKEN", "bearer 0f1e2d3c").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(DeviceShadows.runJobs().contains("DeviceBootService"));
        // The init can finish after the job runs, so its status is polled.
        TestSupport.waitFor("the init", () -> VMob.getInitStatus() == VMob.InitStatus.SUCCESS);
        // the activity upload alarm, which a reboot clears, is set again
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
