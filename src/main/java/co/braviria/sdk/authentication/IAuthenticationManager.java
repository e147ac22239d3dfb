/*
 * Declares the consumer account operations. Each one reports its outcome through a
 * VMob.ResultCallback instead of a return value; only isLoggedIn answers at once with a plain
 * boolean.
 */
package co.braviria.sdk.authentication;

import co.braviria.sdk.VMob;
import co.braviria.sdk.authentication.model.SocialConnectionInfo;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SocialLoginInfo;
import co.braviria.sdk.consumer.model.SocialSource;

/**
 * Instances of this interface sign consumers up, log them in and out, delete accounts, and handle
 * passwords and social accounts.
 */
public interface IAuthenticationManager {

    void signUp(SignUpInfo signUpInfo, VMob.ResultCallback<Void> callback);

    void deleteConsumerAccount(VMob.ResultCallback<Void> callback);

    void deleteDeviceAccount(VMob.ResultCallback<Void> callback);

    void login(LoginInfo loginInfo, VMob.ResultCallback<LoginResponse> callback);

    /**
     * The SocialLoginInfo carries the source, the third-party token, any existing consumer's
     * credentials and the auto-create flag in one object.
     */
    void loginWithSocialAccount(SocialLoginInfo socialLoginInfo, VMob.ResultCallback<LoginResponse> callback);

    void logout(VMob.ResultCallback<Void> callback);

    boolean isLoggedIn();

    /**
     * The older form of connectSocialAccount. It passes the source, token and update flag as
     * separate arguments instead of one SocialConnectionInfo.
     */
    @Deprecated
    void connectSocialAccount(SocialSource socialSource, String thirdPartyToken, boolean updateConsumerInfo, VMob.ResultCallback<Void> callback);

    void connectSocialAccount(SocialConnectionInfo socialConnectionInfo, VMob.ResultCallback<Void> callback);

    void disconnectSocialAccount(SocialSource socialSource, VMob.ResultCallback<Void> callback);

    /**
     * Takes the current password along with the new one, so the caller must already know it.
     */
    void changePassword(String currentPassword, String newPassword, VMob.ResultCallback<Void> callback);

    void requestPasswordReset(String username, VMob.ResultCallback<Void> callback);

    /**
     * Takes a verification token in place of the current password, unlike changePassword.
     */
    void resetPassword(String verificationToken, String newPassword, VMob.ResultCallback<Void> callback);
}
