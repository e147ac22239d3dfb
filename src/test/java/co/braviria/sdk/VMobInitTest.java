/*
 * Checks VMob.init against a platform that refuses connections. The failure callback must run and
 * getInitStatus must then report FAIL. Calling init again from inside that callback must lead to a
 * second failure. deviceWithPlatformDown points the SDK at a port nobody listens on and gives the
 * device a non-empty id before init is called.
 */
package co.braviria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VMobInitTest {

    @Test
    public void initFailsWhenThePlatformServerIsDown() throws Exception {
        Application app = deviceWithPlatformDown();

        final AtomicReference<VMobException> failure = new AtomicReference<>();
        VMob.init(app, new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(VMobException e) {
                failure.set(e);
            }
        });

        // This loop has its own wait: unlike TestSupport.waitFor it does not fail on timeout, so a
        // missing callback is reported by the assertNotNull below.
        long deadline = System.currentTimeMillis() + 20000;
        while (failure.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("init did not report its failure", failure.get());
        // The status is read after the callback has run, so it reflects the finished attempt.
        assertEquals(VMob.InitStatus.FAIL, VMob.getInitStatus());
    }

    @Test
    public void initCanBeRetriedFromItsFailureCallback() throws Exception {
        final Application app = deviceWithPlatformDown();

        final AtomicInteger failures = new AtomicInteger();
        VMob.init(app, new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(VMobException e) {
                // Only the first failure retries, passing this same callback, so exactly two
                // failures are expected and no further retry follows.
                if (failures.incrementAndGet() == 1) {
                    VMob.init(app, this);
                }
            }
        });

        TestSupport.waitFor("the retry's answer", () -> failures.get() == 2);
    }

    private static Application deviceWithPlatformDown() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The %s slots are left for the SDK to fill; only the host and port are fixed, to the
        // closed port.
        System.setProperty("sdk.endpoint.template", "http://127.0.0.1:" + closedPort + "/%s/%s/v3");

        Application app = RuntimeEnvironment.getApplication();
        // a device has an id; Robolectric's is empty
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return app;
    }
}
