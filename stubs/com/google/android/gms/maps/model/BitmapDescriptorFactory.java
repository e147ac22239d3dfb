/*
 * Stand-in for the maps library's BitmapDescriptorFactory (com.google.android.gms.maps.model),
 * whose support-library release no registry serves.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The descriptor of the bitmap; no bitmap gives no descriptor.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return image == null ? null : new BitmapDescriptor(image);
    }
}
