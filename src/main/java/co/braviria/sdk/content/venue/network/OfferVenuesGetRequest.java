package co.braviria.sdk.content.venue.network;

import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

import java.util.Locale;

/**
 * Represent a request for obtaining venues of given offer (offer id is placed in the url path).
 * Response content is {@link Venue} list.
 */
public class OfferVenuesGetRequest extends GsonListRequest<Venue[]> {

    /**
     * Creates a new instance of offer venues get request.
     */
    public OfferVenuesGetRequest(final int offerId) {
        // 0 is the GET method
        super(0, BaseRequest.API.OFFER,
                String.format(Locale.US, "/offers/%d/venues", offerId), Venue[].class);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
