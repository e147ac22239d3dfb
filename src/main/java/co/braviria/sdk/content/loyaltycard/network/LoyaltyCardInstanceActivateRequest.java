/*
 * Builds an authenticated POST to the consumer API that activates a loyalty card instance, sending
 * the card ID as a string body parameter and expecting no result body.
 */
package co.braviria.sdk.content.loyaltycard.network;

import co.braviria.sdk.network.request.BaseRequest;

public class LoyaltyCardInstanceActivateRequest extends BaseRequest<Void> {
    public LoyaltyCardInstanceActivateRequest(int loyaltyCardId) {
        super(BaseRequest.Method.POST, API.CONSUMER, "/consumers/loyaltycardinstances");

        addBodyParamAsString("loyaltyCardId", loyaltyCardId);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
