/*
 * Sends an authenticated GET to the offer API for loyalty cards, with GsonListRequest parsing the
 * reply as a LoyaltyCard array.
 */
package co.braviria.sdk.content.loyaltycard.network;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardSearchCriteria;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonListRequest;

public class LoyaltyCardsGetRequest extends GsonListRequest<LoyaltyCard[]> {
    public LoyaltyCardsGetRequest(LoyaltyCardSearchCriteria loyaltyCardSearchCriteria) {
        super(BaseRequest.Method.GET, API.OFFER, "/loyaltycards", LoyaltyCard[].class);

        // With null criteria no filters are added; otherwise the merchant ID and the tag
        // expression are both passed to addQueryParam, even when either value is null.
        if (loyaltyCardSearchCriteria != null) {
            addQueryParam("merchantId", loyaltyCardSearchCriteria.getMerchantId());
            addQueryParam("tagExpression", loyaltyCardSearchCriteria.getTagsFilterExpression());
        }
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
