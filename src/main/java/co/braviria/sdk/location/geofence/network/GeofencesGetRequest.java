/*
 * Builds a GET request to the offer API's /geofences path. It passes the caller's coordinates as
 * the latitude and longitude query parameters and reads the reply as a VMobGeofence array.
 */
package co.braviria.sdk.location.geofence.network;

import co.braviria.sdk.location.geofence.model.VMobGeofence;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.android.volley.Request;

/**
 * Request for retrieving all geofences
 */
@Deprecated
public class GeofencesGetRequest extends GsonRequest<VMobGeofence[]> {
    /**
     * Constructor for the Geofences Get Request
     */
    public GeofencesGetRequest(double currentLat, double currentLong) {
        super(Request.Method.GET, BaseRequest.API.OFFER, "/geofences", VMobGeofence[].class);
        addQueryParam("latitude", currentLat);
        addQueryParam("longitude", currentLong);
    }

    @Override
    public boolean needsAccessToken() {
        // True makes Network set the current access token on this request just before it is
        // queued.
        return true;
    }
}
