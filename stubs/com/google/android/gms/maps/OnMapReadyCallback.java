/*
 * Stand-in for the maps library's OnMapReadyCallback (com.google.android.gms.maps), whose
 * support-library release no registry serves.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
