/*
 * Stand-in for the maps library's BitmapDescriptor (com.google.android.gms.maps.model), whose
 * support-library release no registry serves. Holds the bitmap of a marker icon.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
