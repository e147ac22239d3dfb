package co.braviria.sdk.location.network;

import co.braviria.sdk.location.model.State;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.android.volley.Request;

import java.util.Locale;

/**
 * Request for retrieving a state
 */
public class StateGetRequest extends GsonRequest<State> {

    /**
     * Constructor for the State Get Request
     *
     * @param id the state id.
     */
    public StateGetRequest(int id) {
        // Locale.US keeps the id in ASCII digits, so id 3 always gives "/states/3".
        super(Request.Method.GET, BaseRequest.API.LOCATION,
                String.format(Locale.US, "/states/%d", id), State.class);
    }

    /**
     * Public location data, sent without an access token.
     */
    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
