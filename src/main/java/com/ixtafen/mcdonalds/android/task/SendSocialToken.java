/*
 * Passes the current Facebook access token to the VMob authentication manager as a social
 * connection and reports the task's result from that call's callback.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.authentication.model.SocialConnectionInfo;
import co.braviria.sdk.consumer.model.SocialSource;

import com.facebook.AccessToken;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class SendSocialToken extends TaskBase {

    @Inject
    @Named("vmob_manager")
    MDVMobManager vmobManager;

    public SendSocialToken(Context context, boolean required) {
        // The required flag is passed through to TaskBase unchanged.
        super(context, required);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Send Social Token";
    }

    @Override
    protected void processTask() {
        // With no token or an expired one, the task succeeds at once without contacting VMob.
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {

            SocialConnectionInfo.Builder socialInfoBuilder = new SocialConnectionInfo.Builder();
            socialInfoBuilder.setSocialSource(SocialSource.FACEBOOK_ACCESS_TOKEN);
            // The token is read again from the current AccessToken checked above.
            socialInfoBuilder.setThirdPartyToken(AccessToken.getCurrentAccessToken().getToken());
            socialInfoBuilder.setIsUpdateConsumerInfo(false);

            // The task stays open until one of the callbacks below reports the outcome.
            vmobManager.getVMob().getAuthenticationManager().connectSocialAccount(socialInfoBuilder.create(), new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    finishSucces();
                }

                @Override
                public void onFailure(VMobException e) {
                    // Failure carries the SDK exception to finishFailed.
                    finishFailed(e);
                }
            });
        }else {
            finishSucces();
        }
    }
}
