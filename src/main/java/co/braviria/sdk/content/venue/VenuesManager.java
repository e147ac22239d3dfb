/*
 * Implements the venue lookups by building one request object per call and passing it, with the
 * caller's callback, to Network.sendRequest. The class has no fields, so no state is kept between
 * calls. The deprecated merchant lookup is the one method that builds search criteria itself and
 * then reuses getVenues.
 */
package co.braviria.sdk.content.venue;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.content.venue.model.VenueSearchCriteria;
import co.braviria.sdk.content.venue.model.VenuesChangeset;
import co.braviria.sdk.content.venue.network.OfferVenuesGetRequest;
import co.braviria.sdk.content.venue.network.VenueGetRequest;
import co.braviria.sdk.content.venue.network.VenuesChangesetGetRequest;
import co.braviria.sdk.content.venue.network.VenuesGetRequest;
import co.braviria.sdk.network.Network;

import java.util.List;

public class VenuesManager implements IVenuesManager
{
    @Override
    public void getVenue(final int venueId, final VMob.ResultCallback<Venue> callback)
    {
        final VenueGetRequest request = new VenueGetRequest(venueId);
        Network.sendRequest(request, callback);
    }

    @Override
    public void getVenues(final VenueSearchCriteria venueSearchCriteria, final VMob.ResultCallback<List<Venue>> callback)
    {
        final VenuesGetRequest venuesGetRequest = new VenuesGetRequest(venueSearchCriteria);
        Network.sendRequest(venuesGetRequest, callback);
    }

    @Override
    public void getUpdatedVenues(final VenueSearchCriteria venueSearchCriteria, final VMob.ResultCallback<VenuesChangeset> callback)
    {
        // Takes the same criteria type as getVenues, but the request's result is a VenuesChangeset
        // rather than a list of venues.
        final VenuesChangesetGetRequest venuesChangesetGetRequest = new VenuesChangesetGetRequest(venueSearchCriteria);
        Network.sendRequest(venuesChangesetGetRequest, callback);
    }

    @Override
    @Deprecated
    public void getVenuesForMerchant(final Integer merchantId, final VMob.ResultCallback<List<Venue>> callback)
    {
        // merchantId is unboxed into the int parameter of setMerchantId, so a null merchantId
        // throws NullPointerException here. The built criteria carry only the merchant id, leaving
        // limit, offset and last update date null.
        final VenueSearchCriteria.Builder builder = new VenueSearchCriteria.Builder();
        builder.setMerchantId(merchantId);
        getVenues(builder.create(), callback);
    }

    @Override
    public void getVenuesForOffer(int offerId, final VMob.ResultCallback<List<Venue>> callback)
    {
        final OfferVenuesGetRequest offerVenuesGetRequest = new OfferVenuesGetRequest(offerId);
        Network.sendRequest(offerVenuesGetRequest, callback);
    }
}
