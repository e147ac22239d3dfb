/*
 * Wraps the VMob SDK's authentication calls and keeps the local stored Profile in line with their
 * results. The constructor makes sure the SDK is initialised through a forced task before it takes
 * the VMob singleton. Login, sign-up and logout each write to ProfileFacade only on success, then
 * report through MDCallback. Account deletion only forwards the result. A one-permit semaphore is
 * released when login completes either way, and needSocialLogin compares the current Facebook
 * token with the stored profile's token.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SignUpType;
import co.braviria.sdk.network.AccessTokenUtils;

import com.facebook.AccessToken;
import com.ixtafen.mcdonalds.android.task.InitVMobSDK;
import com.ixtafen.mcdonalds.android.task.base.TaskManager;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import java.util.concurrent.Semaphore;

public class MDVMobManager {

    private Context context;
    private VMob vmob;
    private ProfileFacade profileFacade;

    /**
     * One permit to start with; in this class it is only ever released, in both login outcomes.
     */
    private Semaphore authorizationLock = new Semaphore(1);

    public MDVMobManager(@ApplicationContext Context context, ProfileFacade profileFacade) {
        this.context = context;
        this.profileFacade = profileFacade;
        // The shared TaskManager gets the context before the init task is forced, and
        // VMob.getInstance is read only after that.
        TaskManager.getInstance().setContext(context);
        TaskManager.getInstance().forceTask(new InitVMobSDK(context));
        vmob = VMob.getInstance();
    }

    public VMob getVMob() {
        return vmob;
    }

    /**
     * Reads the SDK's current access token directly on each call, not a stored copy.
     */
    public String getToken() {
        return AccessTokenUtils.getCurrentToken();
    }

    public void login(final Context context, String username, String password, final MDCallback.SuccessException completionHandler) {
        LoginInfo.Builder loginBuilder = new LoginInfo.Builder();
        loginBuilder.setUsername(username);
        loginBuilder.setPassword(password);
        // Asks the server to return consumer details with the login, which Profile.getProfileLogin
        // then turns into the profile that is stored.
        loginBuilder.setReturnConsumerInfo(true);
        vmob.getAuthenticationManager().login(loginBuilder.create(), new VMob.ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Profile profile = Profile.getProfileLogin(loginResponse);
                // Uses the context passed to login, not the field.
                profileFacade.insertProfile(context, profile);
                // The lock is released only after the profile is written, so the stored profile is
                // already in place by then.
                authorizationLock.release();
                MDCallback.handleCallback(completionHandler, true, null);
            }

            @Override
            public void onFailure(VMobException e) {
                authorizationLock.release();
                MDCallback.handleCallback(completionHandler, false, e);
            }
        });
    }

    public void logout(final MDCallback.SuccessException completionHandler) {
        vmob.getAuthenticationManager().logout(new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // After logout the store is cleared first and then holds just an anonymous
                // profile, so later reads do not find the old user's data.
                Profile profile = Profile.getAnonymousProfile();
                profileFacade.deleteAll(context);
                profileFacade.insertProfile(context, profile);
                MDCallback.handleCallback(completionHandler, true, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completionHandler, false, e);
            }
        });
    }

    public void deleteAccount(final MDCallback.SuccessException completionHandler) {
        vmob.getAuthenticationManager().deleteConsumerAccount(new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Only reports the result; no local profile is removed or replaced here.
                MDCallback.handleCallback(completionHandler, true, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completionHandler, false, e);
            }
        });
    }

    public void createAccount(final Context context, final Profile profile, String password, final MDCallback.SuccessException completionHandler) {
        // The email fills both the username and the email address, and the gender string is
        // converted by FieldUtility before it is sent.
        SignUpInfo.Builder builder = new SignUpInfo.Builder(SignUpType.EMAIL)
                .setUsername(profile.email)
                .setEmailAddress(profile.email)
                .setFirstName(profile.name)
                .setLastName(profile.surname)
                .setDateOfBirth(profile.birthday)
                .setExtendedData(profile.getExtendedData())
                .setGender(FieldUtility.stringToGender(profile.gender))
                .setPassword(password);
        SignUpInfo info = builder.create();
        vmob.getAuthenticationManager().signUp(info, new VMob.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The caller's Profile object is changed in place to the EMAIL type, and only
                // after the server accepts the sign-up.
                profile.type = Profile.Type.EMAIL;
                profileFacade.insertProfile(context, profile);
                MDCallback.handleCallback(completionHandler, true, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(completionHandler, false, e);
            }
        });
    }

    // True when a valid Facebook token exists but the stored profile has no matching token
    private boolean needSocialLogin(Context context) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            Profile profile = profileFacade.getProfile(context);
            // Worked cases: if there is no stored profile the result is false. If the stored token
            // is null it is true. If the stored token equals the current one, ignoring case, it is
            // false. If it differs, it is true.
            return !((profile == null || profile.token != null) && (profile == null || profile.token.equalsIgnoreCase(AccessToken.getCurrentAccessToken().getToken())));
        }
        return false;
    }

}
