/*
 * Builds an authenticated offer-API query for offers near a coordinate, returning an Offer array.
 * The position, optional category, paging values and requested fields all become query parameters.
 */
package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;
import co.braviria.sdk.util.Utils;

public class NearbyOffersGetRequest extends GsonListRequest<Offer[]>
{
    public NearbyOffersGetRequest(final double latitude,
                                  final double longitude,
                                  final Integer categoryId,
                                  final Integer offset,
                                  final Integer limit,
                                  final Offer.Field[] fields)
    {
        super(0,
              BaseRequest.API.OFFER,
              "/nearByOffers",
              Offer[].class);
        addQueryParam("latitude", latitude);
        addQueryParam("longitude", longitude);
        // categoryId, offset and limit are boxed Integers, so callers can pass null for any of
        // them.
        addQueryParam("categoryId", categoryId);
        addQueryParam("limit", limit);
        addQueryParam("offset", offset);
        // The fields array is turned by Utils into one string value for the single fields
        // parameter.
        addQueryParam("fields", Utils.convertObjectsArrayToStringWithoutDuplicates(fields));
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
