/*
 * Builds an authenticated consumer-API request with method code 3 on the redeemed-offer path for
 * one offer id, using Void as its result type.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.network.request.BaseRequest;

import java.util.Locale;

public class RedeemedOfferHideRequest extends BaseRequest<Void>
{
    public RedeemedOfferHideRequest(final int offerId)
    {
        super(3,
              BaseRequest.API.CONSUMER,
              String.format(Locale.US, "/consumers/redeemedOffers/%d", offerId));
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
