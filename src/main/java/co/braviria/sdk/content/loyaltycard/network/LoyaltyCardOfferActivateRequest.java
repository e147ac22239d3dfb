/*
 * Builds an authenticated POST to the consumer API that activates an offer on one loyalty card
 * instance, with the instance ID formatted into the path and the offer ID sent as a string body
 * parameter.
 */
package co.braviria.sdk.content.loyaltycard.network;

import co.braviria.sdk.network.request.BaseRequest;

public class LoyaltyCardOfferActivateRequest extends BaseRequest<Void> {

    public LoyaltyCardOfferActivateRequest(String loyaltyCardInstanceId, int offerId) {
        super(BaseRequest.Method.POST, API.CONSUMER, String.format("/consumers/loyaltyCardInstances/%1$s/offeractivation", loyaltyCardInstanceId));

        addBodyParamAsString("offerId", offerId);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
