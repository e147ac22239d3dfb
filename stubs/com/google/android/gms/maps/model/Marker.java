/*
 * Stand-in for the maps library's Marker (com.google.android.gms.maps.model), whose
 * support-library release no registry serves. A marker on the map, made from its options.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final BitmapDescriptor icon;
    private final LatLng position;
    private final String snippet;

    /**
     * The library's markers come from GoogleMap.addMarker; this stub is built straight from the
     * options and copies their fields at construction.
     */
    public Marker(MarkerOptions options) {
        icon = options.icon;
        position = options.position;
        snippet = options.snippet;
    }

    public String getSnippet() {
        return snippet;
    }
}
