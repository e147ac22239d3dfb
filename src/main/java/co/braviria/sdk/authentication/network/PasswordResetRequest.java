package co.braviria.sdk.authentication.network;

import co.braviria.sdk.network.request.BaseRequest;

/**
 * Executing a {@link PasswordResetRequest} will set a new password using the provided verification token.
 * No callback will be sent when the operation succeeds.
 *
 * You need to execute this request using the {@link co.braviria.sdk.network.RequestManager}.
 */
public class PasswordResetRequest extends BaseRequest<Void> {

    /**
     * The verification token replaces an access token as proof of identity, so none is attached.
     */
    public PasswordResetRequest(String verificationToken, String newPassword) {
        // 1 = POST
        super(1, API.CONSUMER, "/resetPassword");
        addBodyParam("newPassword", newPassword);
        addBodyParam("token", verificationToken);
    }

    @Override
    public boolean needsAccessToken() {
        return false;
    }
}
