package co.braviria.sdk.location.network;

import co.braviria.sdk.location.model.City;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import com.android.volley.Request;

import java.util.Locale;

/**
 * Request for retrieving a city
 */
public class CityGetRequest extends GsonRequest<City> {

    /**
     * Constructor for the City Get Request
     *
     * @param id the city id.
     */
    public CityGetRequest(int id) {
        // Locale.US keeps the id in ASCII digits whatever the device locale, so id 12 always gives
        // "/cities/12".
        super(Request.Method.GET, BaseRequest.API.LOCATION,
                String.format(Locale.US, "/cities/%d", id), City.class);
    }

    /**
     * Public location data, sent without an access token.
     */
    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
