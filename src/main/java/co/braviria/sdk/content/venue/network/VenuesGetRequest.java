package co.braviria.sdk.content.venue.network;

import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.content.venue.model.VenueSearchCriteria;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

import java.util.Locale;

/**
 * Represent a request for obtaining venues.
 * Response is Array of {@link Venue}.
 */
public class VenuesGetRequest extends GsonListRequest<Venue[]> {

    /**
     * Creates a new instance of venues get request.
     * Request parameters must be added as query parameters and specified in given criteria.
     *
     * @param venueSearchCriteria Specify venues search criteria.
     */
    public VenuesGetRequest(final VenueSearchCriteria venueSearchCriteria) {
        // 0 is the GET method
        super(0, BaseRequest.API.OFFER,
                getUrlPath(venueSearchCriteria), Venue[].class);

        // Limit and offset are added as query parameters on either path, so paging works the same
        // way with or without a merchant.
        addQueryParam("limit", venueSearchCriteria.getLimit());
        addQueryParam("offset", venueSearchCriteria.getOffset());
    }

    /**
     * With a merchant id set the path becomes "/merchants/{id}/venues", for example
     * "/merchants/42/venues"; otherwise it is "/venues" for all venues. Locale.US keeps the digits
     * ASCII.
     */
    private static String getUrlPath(final VenueSearchCriteria venueSearchCriteria) {
        final Integer merchantId = venueSearchCriteria.getMerchantId();
        return merchantId != null
                ? String.format(Locale.US, "/merchants/%d/venues", merchantId)
                : "/venues";
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
