/*
 * Runs consumer sign-up, login, logout and account deletion over Network.sendRequest, keeping the
 * stored access tokens and the GCM cross reference in step with each change. Login state comes
 * from AccessTokenUtils: a consumer counts as logged in when the current token is non-empty and
 * differs from the device token. Sign-up and both login forms store the returned token as current,
 * then create the GCM cross reference before reporting success. Logout and consumer deletion fall
 * back to the device token, while device deletion clears both tokens. Password and social-account
 * calls hand their callback straight to the network layer.
 */
package co.braviria.sdk.authentication;

import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.authentication.model.SocialConnectionInfo;
import co.braviria.sdk.authentication.network.AccountDeleteRequest;
import co.braviria.sdk.authentication.network.LoginRequest;
import co.braviria.sdk.authentication.network.PasswordChangeRequest;
import co.braviria.sdk.authentication.network.PasswordForgotRequest;
import co.braviria.sdk.authentication.network.PasswordResetRequest;
import co.braviria.sdk.authentication.network.SignUpRequest;
import co.braviria.sdk.authentication.network.SocialAccountConnectRequest;
import co.braviria.sdk.authentication.network.SocialAccountDisconnectRequest;
import co.braviria.sdk.authentication.network.SocialLoginRequest;
import co.braviria.sdk.configuration.ConfigurationUtils;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SocialLoginInfo;
import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.crossreference.CrossReferencesManager;
import co.braviria.sdk.gcm.GCMUtils;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.network.Network;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;
import co.braviria.sdk.network.model.AccessToken;
import co.braviria.sdk.network.request.BaseRequest;

public class AuthenticationManager implements IAuthenticationManager {
    private static final String TAG = AuthenticationManager.class.getName();


    @Override
    public void signUp(final SignUpInfo signUpInfo, final VMob.ResultCallback<Void> callback) {
        // A sign-up carrying both an external system and its user id gets a wrapping callback, so
        // success goes on to create that cross reference and the caller hears that call's outcome
        // instead. Otherwise the caller's callback is used as is.
        VMob.ResultCallback<Void> newCallback;

        if ((signUpInfo.getExternalSystem() != null) && (signUpInfo.getExternalSystemUserId() != null)) {
            newCallback = new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The caller's callback is passed on, so its onSuccess fires only after the
                    // cross reference step, not right after sign-up.
                    CrossReferencesManager.createCrossReference(signUpInfo.getExternalSystem(), signUpInfo.getExternalSystemUserId(), false, callback);
                }

                @Override
                public void onFailure(VMobException exception) {
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }
            };
        } else {
            newCallback = callback;
        }

        // Final copy so the anonymous callback can capture it; it is null when the caller passed
        // none and no external id was given.
        final VMob.ResultCallback<Void> callback1 = newCallback;
        Network.sendRequest(new SignUpRequest(signUpInfo), new VMob.ResultCallback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken response) {
                /* Update the current access token with the one from the response */
                AccessTokenUtils.updateCurrentToken(response.getAccessToken());

                /* Register the GCM token and automatically create a GCM cross reference to the server */
                GCMUtils.createGcmCrossReference(false, null);

                // The token update and the GCM step come before the caller is told. The GCM call
                // gets no callback, so its outcome never reaches the caller.
                if (callback1 != null) {
                    callback1.onSuccess(null);
                }
            }

            @Override
            public void onFailure(VMobException exception) {
                if (callback1 != null) {
                    callback1.onFailure(exception);
                }
            }
        });
    }

    @Override
    public void deleteConsumerAccount(final VMob.ResultCallback<Void> callback) {
        // Consumer deletion needs a logged-in consumer; the first message is logged and the second
        // becomes the error text.
        deleteAccount(false,
                "Trying to delete consumer account without being logged in, so ignoring call...",
                "You can't delete a consumer account without being logged in",
                callback);
    }

    @Override
    public void deleteDeviceAccount(final VMob.ResultCallback<Void> callback) {
        // Device deletion is allowed only while no consumer is logged in, that is while the
        // current token is empty or equals the device token.
        deleteAccount(true,
                "Trying to delete device account being logged in as a consumer, so ignoring call...",
                "You can't delete the device account without logging out from the consumer account first",
                callback);
    }

    /**
     * Shared by both delete methods: deviceAccount picks which login state is required, and the
     * two strings are used only when that state is wrong. The callback is invoked with no null
     * check, so callers must pass one.
     */
    private void deleteAccount(
            final boolean deviceAccount,
            String errorLogMsg,
            String errorMessage,
            final VMob.ResultCallback<Void> callback) {

        boolean isLoggedIn = isLoggedIn();
        // Refuses locally, with no request sent, when the state does not fit the target. For
        // example, deviceAccount false with no consumer logged in gives a CONFLICT error, and so
        // does deviceAccount true while a consumer is logged in.
        if ((deviceAccount && isLoggedIn) || (!deviceAccount && !isLoggedIn)) {
            /* Log it and callback */
            Log.w(TAG, errorLogMsg);
            callback.onFailure(new ServerApiException(ServerError.CONFLICT, errorMessage));
        } else {
            Network.sendRequest(new AccountDeleteRequest(), new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (deviceAccount) {
                        /* The account being deleted was the device one.
                         * We must, in that case, clear the GCM
                         * registration token and stop the configuration
                         * fetching. */
                        AccessTokenUtils.updateDeviceToken(null);
                        // With both tokens null, isLoggedIn returns false afterwards because the
                        // current token is empty.
                        AccessTokenUtils.updateCurrentToken(null);
                        GCMUtils.clearGcmRegistrationToken();
                        ConfigurationUtils.stopBackgroundServices();
                    } else {
                        /* The account being deleted was a consumer one.
                         * We must reset the device token as the current one and
                         * re-register the GCM token */
                        AccessTokenUtils.updateCurrentToken(AccessTokenUtils.getDeviceToken());
                        // The device token is current again here. This GCM call has no callback,
                        // so the caller is told of success whatever its outcome.
                        GCMUtils.createGcmCrossReference(false, null);
                    }
                    callback.onSuccess(null);
                }

                @Override
                public void onFailure(VMobException exception) {
                    callback.onFailure(exception);
                }
            });
        }
    }


    /* Methods */

    @Override
    public void login(LoginInfo loginInfo, final VMob.ResultCallback<LoginResponse> callback) {
        // Both login forms share sendLoginRequest and differ only in the request built.
        sendLoginRequest(new LoginRequest(loginInfo), callback);
    }

    @Override
    public void loginWithSocialAccount(SocialLoginInfo socialLoginInfo, final VMob.ResultCallback<LoginResponse> callback) {
        sendLoginRequest(new SocialLoginRequest(socialLoginInfo), callback);
    }

    /**
     * The raw BaseRequest parameter does not check the response type, so the request passed in
     * must yield a LoginResponse for the typed callback. Unlike sign-up, the full response is
     * handed back to the caller.
     */
    private void sendLoginRequest(BaseRequest request, final VMob.ResultCallback<LoginResponse> callback) {
        Network.sendRequest(request, new VMob.ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                /* Update the current access token with the one from the response */
                AccessTokenUtils.updateCurrentToken(response.getAccessToken());

                /* Register the GCM token and automatically create a GCM cross reference to the server */
                GCMUtils.createGcmCrossReference(false, null);

                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(VMobException exception) {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    @Override
    public void logout(final VMob.ResultCallback<Void> callback) {
        // Without a logged-in consumer, logout fails at once with a CONFLICT error and makes no
        // network call.
        if (!isLoggedIn()) {
            String errorMsg = "You can't logout from a consumer account without being logged in";
            Log.w(TAG, errorMsg);

            if (callback != null) {
                callback.onFailure(new ServerApiException(ServerError.CONFLICT, errorMsg));
            }
        } else {
            // The consumer token is saved before the device token becomes current. If the GCM
            // update fails, it is put back, leaving the consumer logged in as before.
            final String prevToken = AccessTokenUtils.getCurrentToken();

            // Reset the current token with the device one
            AccessTokenUtils.updateCurrentToken(AccessTokenUtils.getDeviceToken());

            // Update the GCM token
            GCMUtils.createGcmCrossReference(false, new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onFailure(VMobException exception) {
                    // Restore the previous token and inform user
                    AccessTokenUtils.updateCurrentToken(prevToken);
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }
            });
        }
    }

    @Override
    public boolean isLoggedIn() {
        String accessToken = AccessTokenUtils.getCurrentToken();
        // TextUtils.isEmpty treats null and "" alike. A consumer token that differs from the
        // device token gives true; a current token equal to the device token, or null after device
        // deletion, gives false.
        return !TextUtils.isEmpty(accessToken) && !accessToken.equals(AccessTokenUtils.getDeviceToken());
    }

    @Deprecated
    @Override
    public void connectSocialAccount(SocialSource socialSource, String thirdPartyToken, boolean updateConsumerInfo, VMob.ResultCallback<Void> callback) {
        // The builder here gets no user id or secret, so those reach createSocialAccessToken as
        // null.
        SocialConnectionInfo socialConnectionInfo = new SocialConnectionInfo.Builder()
                .setSocialSource(socialSource)
                .setThirdPartyToken(thirdPartyToken)
                .setIsUpdateConsumerInfo(updateConsumerInfo)
                .create();
        connectSocialAccount(socialConnectionInfo, callback);
    }

    @Override
    public void connectSocialAccount(SocialConnectionInfo socialConnectionInfo, VMob.ResultCallback<Void> callback) {
        // These pass-through calls leave the stored tokens untouched, even after a successful
        // password change or reset.
        Network.sendRequest(new SocialAccountConnectRequest(socialConnectionInfo), callback);
    }

    @Override
    public void disconnectSocialAccount(SocialSource socialSource, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new SocialAccountDisconnectRequest(socialSource), callback);
    }

    @Override
    public void changePassword(String currentPassword, String newPassword, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new PasswordChangeRequest(currentPassword, newPassword), callback);
    }

    @Override
    public void requestPasswordReset(String username, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new PasswordForgotRequest(username), callback);
    }

    @Override
    public void resetPassword(String verificationToken, String newPassword, VMob.ResultCallback<Void> callback) {
        Network.sendRequest(new PasswordResetRequest(verificationToken, newPassword), callback);
    }
}
