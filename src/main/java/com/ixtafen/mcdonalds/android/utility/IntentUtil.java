/*
 * Builds and starts view intents for web links and store pages, and checks whether another app is
 * installed by looking up its package.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixtafen.mcdonalds.android.AppDefinitions;

public class IntentUtil {

    private IntentUtil() {
    }

    public static Intent getOpenBrowserIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details, since only the success of the lookup
            // matters. An unknown package name throws NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is installed.
     */
    public static void goToStore(Context context, String packageName) {
        try {
            // When no activity handles the market URL, startActivity throws
            // ActivityNotFoundException. The store's web page is then opened in a browser instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppDefinitions.MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(getOpenBrowserIntent(AppDefinitions.PLAY_STORE_URL + packageName));
        }
    }
}
