package co.braviria.sdk.content.venue.network;

import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

import java.util.Locale;

/**
 * Represent a request for obtaining venue with given id (venue id is placed in the url path).
 * Response content is {@link Venue}.
 */
public class VenueGetRequest extends GsonRequest<Venue> {

    /**
     * Creates a new instance of venue get request.
     */
    public VenueGetRequest(final int venueId) {
        // 0 is the GET method
        super(0, BaseRequest.API.OFFER,
                String.format(Locale.US,"/venues/%d", venueId), Venue.class);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
