/*
 * Test helpers for the SDK. startServer brings up the platform server, points the SDK at it
 * through the sdk.endpoint.template system property and prepares the Robolectric application; init
 * then runs VMob.init and blocks until it completes. Result is the callback that tests block on.
 * Its get and error methods wait through waitFor, which keeps idling the main looper so that
 * callbacks posted there are delivered while the test thread waits. server is static, so it always
 * refers to the most recently started server.
 */
package co.braviria.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SignUpType;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import server.platform.PlatformServer;

/**
 * What the SDK tests share: the platform server in this JVM with the SDK pointed at it, a device
 * id (Robolectric's is empty), an initialized SDK, and waits that let the main looper deliver.
 */
public final class TestSupport {

    /**
     * Replaced by each startServer call; tests read its store to check what the SDK sent.
     */
    public static PlatformServer server;

    private TestSupport() {
    }

    public static Application startServer() throws IOException {
        server = PlatformServer.start();
        // Set before the application is prepared; init and the tests call VMob.init only after
        // this property is in place.
        System.setProperty("sdk.endpoint.template", server.getEndpointTemplate());
        Application app = RuntimeEnvironment.getApplication();
        // the host is a plain application (robolectric.properties): the app's receivers stay out
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            // Matches only classes in the app's own package, that is, class names that begin with
            // the package name followed by a dot.
            if (receiver.broadcastReceiver.getClass().getName().startsWith(app.getPackageName() + ".")) {
                app.unregisterReceiver(receiver.broadcastReceiver);
            }
        }
        // A fixed, non-empty id; nothing in these helpers checks its value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return app;
    }

    /** Starts the server and initializes the SDK against it, as the app does on start. */
    public static VMob init() throws IOException {
        Application app = startServer();
        Result<Void> init = new Result<>();
        VMob.init(app, init);
        // Blocks until init calls back, and fails the test if init reported a failure.
        init.get();
        return VMob.getInstance();
    }

    /** Signs a consumer up by email, which logs it in. */
    public static void signUp(String email, String password, String firstName) {
        Result<Void> signUp = new Result<>();
        // The call blocks on its callback, so the consumer is signed up by the time this method
        // returns, and a failed sign-up fails the test.
        VMob.getInstance().getAuthenticationManager().signUp(new SignUpInfo.Builder(SignUpType.EMAIL)
                .setEmailAddress(email).setPassword(password).setFirstName(firstName).create(), signUp);
        signUp.get();
    }

    /** Idles the main looper until the condition holds (20 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 20 s limit is checked only between idles, so a single slow condition check or idle
        // can run past it.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // Runs the tasks due on the main looper, so callbacks posted there run on this thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of an early return.
                throw new AssertionError(e);
            }
        }
    }

    /** A callback that a test waits on for the result of one SDK call. */
    public static class Result<T> implements VMob.ResultCallback<T> {
        /**
         * Volatile and written last in both callbacks, so once waitFor sees it true, mData and
         * mError are visible to the waiting thread too.
         */
        private volatile boolean mDone;
        private T mData;
        private VMobException mError;

        @Override
        public void onSuccess(T data) {
            mData = data;
            mDone = true;
        }

        @Override
        public void onFailure(VMobException e) {
            // A null exception is replaced so that get() still fails and error() still has a
            // non-null cause to check.
            mError = e != null ? e : new VMobException("failed without an exception");
            mDone = true;
        }

        /** The result; fails the test if the call failed. */
        public T get() {
            waitFor("the callback", () -> mDone);
            if (mError != null) {
                throw new AssertionError("call failed: " + mError, mError);
            }
            return mData;
        }

        /** The server error the call failed with; fails the test if it succeeded. */
        public ServerApiException error(ServerError expected) {
            waitFor("the callback", () -> mDone);
            assertNotNull("the call should have failed", mError);
            assertTrue("not a server error: " + mError, mError instanceof ServerApiException);
            ServerApiException error = (ServerApiException) mError;
            // ServerError values are compared by identity; a mismatch fails with the expected
            // value, the actual value and the server's message.
            if (error.getError() != expected) {
                throw new AssertionError("expected " + expected + " but was " + error.getError() + ": " + error.getMessage(), error);
            }
            return error;
        }
    }
}
