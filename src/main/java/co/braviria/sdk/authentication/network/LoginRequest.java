package co.braviria.sdk.authentication.network;

import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

/**
 * Executing a {@link LoginRequest} will result in a login with the provided {@link LoginInfo}.
 * The callback will be of type {@link LoginResponse}.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class LoginRequest extends GsonRequest<LoginResponse> {

    /**
     * Serializes the whole LoginInfo as the JSON body; no access token is attached because logging
     * in is how one is obtained.
     */
    public LoginRequest (LoginInfo info) {
        // 1 = POST
        super(1, API.CONSUMER, "/logins", LoginResponse.class, true);
        setBody(mGson.toJson(info));
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
