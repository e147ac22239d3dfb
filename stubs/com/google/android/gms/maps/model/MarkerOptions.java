/*
 * Stand-in for the maps library's MarkerOptions (com.google.android.gms.maps.model), whose
 * support-library release no registry serves. The icon, position and snippet of a marker to add.
 */
package com.google.android.gms.maps.model;

/**
 * The library's class also has getPosition and getSnippet; this stub leaves them out, so Marker
 * reads the fields directly.
 */
public final class MarkerOptions {

    BitmapDescriptor icon;
    LatLng position;
    String snippet;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
