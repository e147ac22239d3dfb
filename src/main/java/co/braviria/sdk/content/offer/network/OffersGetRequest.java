package co.braviria.sdk.content.offer.network;

import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;
import co.braviria.sdk.util.Utils;

/**
 * Searches offers using every filter in the criteria; the list is paged with limit and offset.
 */
public class OffersGetRequest extends GsonListRequest<Offer[]>
{
    public OffersGetRequest(final OfferSearchCriteria searchCriteria)
    {
        super(0,
              BaseRequest.API.OFFER,
              "/offers",
              Offer[].class);

        addQueryParam("isRankedSearch", searchCriteria.isRankedSearch());
        addQueryParam("ignoreDayFilter", searchCriteria.isIgnoreDayFilter());
        addQueryParam("ignoreDailyTimeFilter", searchCriteria.isIgnoreDailyTimeFilter());
        addQueryParam("keyword", searchCriteria.getKeyword());
        addQueryParam("categoryId", searchCriteria.getCategoryId());
        addQueryParam("merchantId", searchCriteria.getMerchantId());
        // Venue ids are deduplicated and joined into one value under the singular key "venueId".
        addQueryParam("venueId", Utils.convertObjectsArrayToStringWithoutDuplicates(searchCriteria.getVenueIds()));
        addQueryParam("orderBy", searchCriteria.getOrderBy());
        addQueryParam("orderDirection", searchCriteria.getOrderDir());
        addQueryParam("limit", searchCriteria.getLimit());
        addQueryParam("offset", searchCriteria.getOffset());
        addQueryParam("tagExpression", searchCriteria.getTagsFilterExpression());
        // Requested fields are deduplicated so the server sees each once.
        addQueryParam("fields", Utils.convertObjectsArrayToStringWithoutDuplicates(searchCriteria.getFields()));
    }

    @Override
    public boolean needsAccessToken()
    {
        return true;
    }
}
