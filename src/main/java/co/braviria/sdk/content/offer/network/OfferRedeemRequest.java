/*
 * Builds an authenticated consumer-API request that records the redemption of an offer and yields
 * a RedeemedOffer. The offer id, gift code and unique instance id are sent as body parameters.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.RedeemedOffer;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

public class OfferRedeemRequest extends GsonRequest<RedeemedOffer>
{
    public OfferRedeemRequest(final int offerId,
                              final String giftCode,
                              final String uniqueId)
    {
        super(1,
              BaseRequest.API.CONSUMER,
              "/consumers/redeemedOffers",
              RedeemedOffer.class);

        addBodyParam("offerId", offerId);
        // The giftCode argument is sent under the key giftId.
        addBodyParam("giftId", giftCode);
        addBodyParam("offerInstanceUniqueId", uniqueId);
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
