/*
 * The venue lookups all answer through a VMob.ResultCallback. getVenues returns a plain list for a
 * VenueSearchCriteria, while getUpdatedVenues takes the same criteria type and returns a
 * VenuesChangeset instead.
 */
package co.braviria.sdk.content.venue;

import co.braviria.sdk.VMob;
import co.braviria.sdk.content.venue.model.Venue;
import co.braviria.sdk.content.venue.model.VenueSearchCriteria;
import co.braviria.sdk.content.venue.model.VenuesChangeset;

import java.util.List;

/**
 * Instances of this interface load venues, alone, for a merchant or an offer, or as a changeset.
 */
public interface IVenuesManager {

    void getVenue(int venueId, VMob.ResultCallback<Venue> callback);

    void getVenues(VenueSearchCriteria venueSearchCriteria, VMob.ResultCallback<List<Venue>> callback);

    void getUpdatedVenues(VenueSearchCriteria venueSearchCriteria, VMob.ResultCallback<VenuesChangeset> callback);

    /**
     * Takes a boxed merchant id, unlike the int ids of the other lookups.
     */
    @Deprecated
    void getVenuesForMerchant(Integer merchantId, VMob.ResultCallback<List<Venue>> callback);

    void getVenuesForOffer(int offerId, VMob.ResultCallback<List<Venue>> callback);
}
