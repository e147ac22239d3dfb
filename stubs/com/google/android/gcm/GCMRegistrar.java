/*
 * Stand-in for the legacy push client's GCMRegistrar (com.google.android.gcm), which no registry
 * serves. Its push service is the stand-in of com.google.android.gms.iid.InstanceID, which every
 * device this app runs on can use.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    /**
     * Throws when the device cannot use the push service; every device can use the stand-in.
     */
    public static void checkDevice(Context context) {
    }
}
