/*
 * Builds a GET request with no parameters to the location API's /cities path and reads the reply
 * into a City array.
 */
package co.braviria.sdk.location.network;

import co.braviria.sdk.location.model.City;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

import com.android.volley.Request;

/**
 * Request for retrieving all cities
 */
public class CitiesGetRequest extends GsonListRequest<City[]> {

    /**
     * Constructor for the Cities Get Request
     */
    public CitiesGetRequest() {
        super(Request.Method.GET, BaseRequest.API.LOCATION, "/cities", City[].class);
    }

    @Override
    public boolean needsAccessToken() {
        // False means Network sends this request without setting the current access token.
        return false;
    }
}
