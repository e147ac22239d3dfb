/*
 * Defines the GET call to the advertisements path of the ADVERTISEMENT API, with
 * Advertisement[].class as the response type. Each AdSearchCriteria field becomes one query
 * parameter.
 */
package co.braviria.sdk.content.advertisement.network;

import co.braviria.sdk.content.advertisement.model.AdSearchCriteria;
import co.braviria.sdk.content.advertisement.model.Advertisement;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class AdvertisementsGetRequest extends GsonListRequest<Advertisement[]> {

    public AdvertisementsGetRequest(AdSearchCriteria adSearchCriteria) {
        // 0 is the GET request method
        super(0, BaseRequest.API.ADVERTISEMENT, "/advertisements", Advertisement[].class);

        // The getters return boxed values that stay null for criteria never set on the builder. A
        // null adSearchCriteria throws NullPointerException here.
        addQueryParam("channel", adSearchCriteria.getChannel());
        addQueryParam("placement", adSearchCriteria.getPlacement());
        addQueryParam("merchantId", adSearchCriteria.getMerchantId());
        addQueryParam("limit", adSearchCriteria.getLimit());
        addQueryParam("offset", adSearchCriteria.getOffset());
        addQueryParam("ignoreDailyTimeFilter", adSearchCriteria.isIgnoreDailyTimeFilter());
    }

    /**
     * Returning true marks this request as one that needs an access token.
     */
    @Override
    public boolean needsAccessToken() {
        return true;
    }

}
