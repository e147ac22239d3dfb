/*
 * Requests a verification token for the current consumer with an authenticated GET, parsed into a
 * VerificationToken object.
 */
package co.braviria.sdk.consumer.network;

import co.braviria.sdk.consumer.model.VerificationToken;
import co.braviria.sdk.network.request.GsonRequest;

public class VerificationTokenGetRequest extends GsonRequest<VerificationToken> {

    public VerificationTokenGetRequest(boolean numericToken) {
        super(Method.GET, API.CONSUMER, "/consumers/me/verificationtoken", VerificationToken.class);

        // The caller's flag is sent as the numericToken query parameter, and nothing goes in a
        // request body.
        addQueryParam("numericToken", numericToken);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
