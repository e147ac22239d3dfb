/*
 * Builds an authenticated offer-API request for one offer by numeric id, with the requested fields
 * and a gift id added as query parameters.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;
import co.braviria.sdk.util.Utils;

import java.util.Locale;

public class OfferGetRequest extends GsonRequest<Offer>
{
    public OfferGetRequest(final int id, final String giftId, final Offer.Field[] fields)
    {
        super(0,
              BaseRequest.API.OFFER,
              String.format(Locale.US, "/offers/%d", id),
              Offer.class);
        addQueryParam("fields", Utils.convertObjectsArrayToStringWithoutDuplicates(fields));
        addQueryParam("giftId", giftId);
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
