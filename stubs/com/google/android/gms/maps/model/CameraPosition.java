/*
 * Stand-in for the maps library's CameraPosition (com.google.android.gms.maps.model), whose
 * support-library release no registry serves. The point the camera looks at.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;

    /**
     * Holds only the target, where the library's position also holds zoom, tilt and bearing.
     */
    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
