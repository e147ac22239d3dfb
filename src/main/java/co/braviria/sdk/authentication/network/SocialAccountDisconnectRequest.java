/*
 * Removes a social connection with an authenticated DELETE to the consumer social connection path,
 * naming the source in the social_source query parameter; a successful call returns no data.
 */
package co.braviria.sdk.authentication.network;

import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.network.request.BaseRequest;

public class SocialAccountDisconnectRequest extends BaseRequest<Void> {

    public SocialAccountDisconnectRequest(SocialSource source) {
        // 3 = DELETE
        super(3, API.CONSUMER, "/consumers/socialconnection");
        addQueryParam("social_source", source);
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
