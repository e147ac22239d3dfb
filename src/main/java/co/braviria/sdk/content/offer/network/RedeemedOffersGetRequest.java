/*
 * Builds an authenticated consumer-API request for the consumer's redeemed offers, returning a
 * RedeemedOffer array.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.content.offer.model.RedeemedOfferSearchCriteria;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class RedeemedOffersGetRequest extends GsonListRequest<RedeemedOffer[]>
{
    public RedeemedOffersGetRequest(final RedeemedOfferSearchCriteria redeemedOfferSearchCriteria)
    {
        super(0,
              BaseRequest.API.CONSUMER,
              "/consumers/redeemedOffers",
              RedeemedOffer[].class);
        // Only one criterion is read from the search object, its start/end-dates flag, sent as
        // ignoreOfferStartEndDates. A null criteria object throws NullPointerException here.
        addQueryParam("ignoreOfferStartEndDates", redeemedOfferSearchCriteria.isIgnoreStartEndDates());
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
