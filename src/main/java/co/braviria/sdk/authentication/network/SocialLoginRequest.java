/*
 * Posts social login info as JSON and parses the reply as an AccessToken, then wraps that token in
 * a new LoginResponse, so callers get the same result type as a password login.
 */
package co.braviria.sdk.authentication.network;

import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SocialLoginInfo;
import co.braviria.sdk.network.model.AccessToken;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

public class SocialLoginRequest extends GsonRequest<AccessToken> {

    public SocialLoginRequest(SocialLoginInfo info) {
        // 1 = POST
        super(1, API.CONSUMER, "/socialLogins", AccessToken.class);

        setBody(mGson.toJson(info));
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }

    /**
     * Only the token string is copied; the other LoginResponse fields keep their defaults.
     */
    @Override
    protected void deliverResponseToCallback(AccessToken response) {
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setAccessToken(response.getAccessToken());
        mResultCallback.onSuccess(loginResponse);
    }
}
