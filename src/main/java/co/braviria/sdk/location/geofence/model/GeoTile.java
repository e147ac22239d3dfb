/*
 * Gson model of one geofence grid tile. Gson fills the fields from the JSON keys "id" and
 * "geofences". When a key is absent its getter returns null, because Gson leaves the field at its
 * default.
 */
package co.braviria.sdk.location.geofence.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One tile of the geofence grid: its id "x,y" and the geofences that lie in it.
 */
public class GeoTile {

    @SerializedName("id")
    private String mId;

    @SerializedName("geofences")
    private List<VMobGeofence> mGeofences;

    public String getId() {
        return mId;
    }

    public List<VMobGeofence> getGeofences() {
        return mGeofences;
    }
}
