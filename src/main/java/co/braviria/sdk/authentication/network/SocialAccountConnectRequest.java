/*
 * Sends the given social connection info as a JSON body in a PUT to the consumer social connection
 * path, using the current access token; a successful call returns no data.
 */
package co.braviria.sdk.authentication.network;

import co.braviria.sdk.authentication.model.SocialConnectionInfo;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.util.GsonUtils;

public class SocialAccountConnectRequest extends BaseRequest<Void> {

    public SocialAccountConnectRequest(SocialConnectionInfo socialConnectionInfo) {
        // 2 = PUT
        super(2, API.CONSUMER, "/consumers/socialconnection");
        setBody(GsonUtils.getSimpleGson().toJson(socialConnectionInfo));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
