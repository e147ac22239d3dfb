package co.braviria.sdk.authentication.network;

import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SignUpResponse;
import co.braviria.sdk.network.request.BaseRequest;
import co.braviria.sdk.network.request.GsonRequest;

/**
 * Executing a {@link SignUpRequest} will result in the creation of a new account using the provided {@link SignUpInfo}.
 * The callback will be of type {@link SignUpResponse}.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class SignUpRequest extends GsonRequest<SignUpResponse> {

    /**
     * The endpoint comes from the sign-up type, so each type may post to a different path; only
     * the sign-up params are serialized, not the whole SignUpInfo.
     */
    public SignUpRequest(SignUpInfo signUpInfo) {
        // 1 = POST
        super(1, API.CONSUMER, signUpInfo.getSignUpParams().getType().getEndPoint(), SignUpResponse.class, true);
        setBody(mGson.toJson(signUpInfo.getSignUpParams()));
    }

    @Override
    public boolean needsAccessToken() {
        return true;
    }
}
