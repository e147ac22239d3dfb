/*
 * Reports whether the app holds particular Android permissions. Every check goes through
 * ContextUtils.getAppContext, so ContextUtils.setApplication must have run first.
 */
package co.braviria.sdk.util;

import android.Manifest;
import android.content.pm.PackageManager;

public class PermissionsUtils {

    private PermissionsUtils() {}

    public static boolean canAccessNetworkState() {
        return isPermissionGranted(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static boolean canAccessLocation() {

        // True if either coarse or fine location is granted. canAccessFineLocation is the check
        // that requires fine location alone.
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                || isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean canAccessFineLocation() {
        return isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean canAccessInternet() {
        return isPermissionGranted(Manifest.permission.INTERNET);
    }

    public static boolean canReadPhoneState() {
        return isPermissionGranted(Manifest.permission.READ_PHONE_STATE);
    }

    private static boolean isPermissionGranted(String permission) {
        // checkCallingOrSelfPermission checks the calling process during an IPC call, and this app
        // otherwise.
        return ContextUtils.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
