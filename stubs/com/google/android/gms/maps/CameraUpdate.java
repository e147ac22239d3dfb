/*
 * Stand-in for the maps library's CameraUpdate (com.google.android.gms.maps), whose
 * support-library release no registry serves. A camera move to show a region.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }
}
