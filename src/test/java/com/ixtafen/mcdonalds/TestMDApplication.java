/*
 * Starts the replacement platform and backend servers in this JVM, points the app at them through
 * system properties and gives the device a fixed Android id, all before MDApplication's own
 * startup runs. Robolectric builds a new application for each test, but the static guard starts
 * the servers only once, and later applications reuse them and the properties already set.
 */
package com.ixtafen.mcdonalds;

import android.provider.Settings;

import com.ixtafen.mcdonalds.android.MDApplication;

import java.io.IOException;

import server.backend.BackendServer;
import server.platform.PlatformServer;

/**
 * The device the app runs on under Robolectric: before MDApplication starts, the platform server
 * and the app's backend run on this machine, the settings point the app at them, and the device
 * has an id (Robolectric's is empty). Then the app starts as it would on a phone.
 */
public class TestMDApplication extends MDApplication {

    /**
     * Static, so the servers outlive each test's application. It stays null until the first start,
     * and that null is the guard's signal.
     */
    private static PlatformServer platformServer;
    private static String backendUrl;

    @Override
    public void onCreate() {
        // Must come before super.onCreate so the system properties are set when the app reads its
        // endpoints.
        startServers();
        // Also set before super.onCreate, so the app's startup reads this id.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        super.onCreate();
    }

    /** The platform server the app talks to, for tests that check what reached it. */
    public static PlatformServer getPlatformServer() {
        return platformServer;
    }

    /**
     * Synchronized so that concurrent calls cannot both see null and start the servers twice.
     */
    private static synchronized void startServers() {
        if (platformServer != null) {
            return;
        }
        try {
            platformServer = PlatformServer.start();
            backendUrl = BackendServer.start();
        } catch (IOException e) {
            // A failed start fails the application's creation, and with it the test.
            throw new IllegalStateException("the replacement servers did not start", e);
        }
        // Set only on the first start. System properties are JVM-wide, so later applications still
        // see them.
        System.setProperty("sdk.endpoint.template", platformServer.getEndpointTemplate());
        System.setProperty("api.url", backendUrl + "api/");
        System.setProperty("verification.url", backendUrl + "verification/");
        System.setProperty("media.url", backendUrl + "media/image/upload");
        // Keeps the positional format placeholders %1$d, %2$s and %3$s for the app to fill; the
        // third is sent as deviceId.
        System.setProperty("loyalty.assets.url", backendUrl + "api/loyalty/%1$d/%2$s.xml?deviceId=%3$s");
    }
}
