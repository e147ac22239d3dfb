/*
 * Stand-in for the maps library's CameraUpdateFactory (com.google.android.gms.maps), whose
 * support-library release no registry serves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * A move that shows the bounds, kept the given number of pixels from the map's edges.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Works here without an initialized maps library, unlike the real factory.
        return new CameraUpdate(bounds, padding);
    }
}
