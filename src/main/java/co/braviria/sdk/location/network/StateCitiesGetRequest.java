package co.braviria.sdk.location.network;

import co.braviria.sdk.location.model.City;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

import com.android.volley.Request;

import java.util.Locale;

/**
 * Request for retrieving the cities of a state
 */
public class StateCitiesGetRequest extends GsonListRequest<City[]> {

    /**
     * Constructor for the State Cities Get Request
     *
     * @param id the state id.
     */
    public StateCitiesGetRequest(int id) {
        // Locale.US keeps the state id in ASCII digits, so id 5 gives "/states/5/cities" on every
        // device locale.
        super(Request.Method.GET, BaseRequest.API.LOCATION,
                String.format(Locale.US, "/states/%d/cities", id), City[].class);
    }

    /**
     * Public location data, sent without an access token.
     */
    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
