/*
 * Keeps the process-wide Application and its context in static fields, so the other utilities can
 * reach a Context without one being passed in.
 */
package co.braviria.sdk.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ContextUtils {

    private static final String TAG = ContextUtils.class.getName();

    /**
     * Must run before any getter or dependent utility. A null app throws NullPointerException, and
     * a later call replaces both stored values.
     */
    public static void setApplication(Application app) {
        sApp = app;
        sAppContext = app.getApplicationContext();
    }

    /**
     * Gets the Application object used by the SDK.
     */
    public static Application getApplication() {

        if (sApp == null) {

            Log.e(TAG, "Application has not been set.");
        }

        return sApp;
    }

    /**
     * Gets the application context in which the SDK system has been initialized.
     * */
    public static Context getAppContext() {

        if (sAppContext == null) {

            Log.e(TAG, "Application context has not been set.");
        }

        return sAppContext;
    }

    private static Application sApp;
    private static Context sAppContext;
}
