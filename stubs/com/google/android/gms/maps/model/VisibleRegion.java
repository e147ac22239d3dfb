/*
 * Stand-in for the maps library's VisibleRegion (com.google.android.gms.maps.model), whose
 * support-library release no registry serves. The part of the world the map shows.
 */
package com.google.android.gms.maps.model;

/**
 * The library's VisibleRegion also carries nearLeft, nearRight, farLeft and farRight; this stub
 * keeps only the bounds.
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
