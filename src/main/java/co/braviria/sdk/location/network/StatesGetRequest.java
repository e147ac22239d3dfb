/*
 * Builds a GET request with no parameters to the location API's /states path and reads the reply
 * into a State array.
 */
package co.braviria.sdk.location.network;

import co.braviria.sdk.location.model.State;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

import com.android.volley.Request;

/**
 * Request for retrieving all states
 */
public class StatesGetRequest extends GsonListRequest<State[]> {

    /**
     * Constructor for the States Get Request
     */
    public StatesGetRequest() {
        super(Request.Method.GET, BaseRequest.API.LOCATION, "/states", State[].class);
    }

    @Override
    public boolean needsAccessToken() {
        // With false, Network skips setting the current access token before it queues this
        // request.
        return false;
    }
}
