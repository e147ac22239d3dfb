package co.braviria.sdk.content.venue.network;

import co.braviria.sdk.content.venue.model.VenueSearchCriteria;
import co.braviria.sdk.content.venue.model.VenuesChangeset;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;
import co.braviria.sdk.util.DateTimeUtils;

import java.util.Date;

/**
 * Represent a request for obtaining venues changeset.
 * Response is {@link VenuesChangeset}.
 */
public class VenuesChangesetGetRequest extends GsonRequest<VenuesChangeset> {

    /**
     * Creates a new instance of venues changeset get request.
     * Request parameters must be added as query parameters and specified in given criteria.
     *
     * @param venueSearchCriteria Specify venues changeset search criteria.
     */
    public VenuesChangesetGetRequest(final VenueSearchCriteria venueSearchCriteria) {
        // 0 is the GET method
        super(0, BaseRequest.API.OFFER,
                "/venues/ChangeSet", VenuesChangeset.class);

        // lastUpdated is sent only when a date is set; without it the request carries only limit
        // and offset.
        Date lastUpdateDate = venueSearchCriteria.getLastUpdateDate();
        if (lastUpdateDate != null) {
            addQueryParam("lastUpdated",
                    DateTimeUtils.createDateFormatter().format(lastUpdateDate));
        }
        // Limit and offset are passed through unchanged from the criteria, so paging through a
        // large changeset means raising offset by limit on each call.
        addQueryParam("limit", venueSearchCriteria.getLimit());
        addQueryParam("offset", venueSearchCriteria.getOffset());
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
