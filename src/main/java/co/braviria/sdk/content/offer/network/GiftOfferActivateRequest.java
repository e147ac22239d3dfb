/*
 * Builds an authenticated consumer-API request that activates a gift code and yields an Offer. The
 * code goes into the path, and the requested offer fields go out as a single query parameter.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;
import co.braviria.sdk.util.Utils;

import java.util.Locale;

public class GiftOfferActivateRequest extends GsonRequest<Offer>
{
    public GiftOfferActivateRequest(final String giftCode,
                                    final Offer.Field[] offerFields)
    {
        super(1,
              BaseRequest.API.CONSUMER,
              String.format(Locale.US, "/giftCodes/%s/activate", giftCode),
              Offer.class);
        // The fields array is turned by Utils into one string value for the fields parameter.
        addQueryParam("fields", Utils.convertObjectsArrayToStringWithoutDuplicates(offerFields));
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
