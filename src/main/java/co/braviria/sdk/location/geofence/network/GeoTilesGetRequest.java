package co.braviria.sdk.location.geofence.network;

import co.braviria.sdk.location.geofence.model.GeoTile;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.android.volley.Request;

/**
 * Request for retrieving all geo tiles zones
 */
public class GeoTilesGetRequest extends GsonRequest<GeoTile[]> {
    /**
     * Constructor for the get geo tiles request
     */
    public GeoTilesGetRequest(String centerTileId) {
        // Fetches the tiles around the given center tile from the configuration API; the id is
        // passed as a query parameter, not in the path.
        super(Request.Method.GET, BaseRequest.API.CONFIGURATION, "/geotiles", GeoTile[].class);
        addQueryParam("centerTileId", centerTileId);
    }

    /**
     * Sent without an access token, so it can run before a user token exists.
     */
    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
