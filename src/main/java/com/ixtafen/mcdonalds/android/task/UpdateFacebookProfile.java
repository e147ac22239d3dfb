/*
 * Runs a task that, when a Facebook access token is present, requests the user's own Graph record.
 * From the reply it stores the current token and a profile picture URL built from the returned id
 * in the saved profile, through profileFacade. The request runs asynchronously, so the task
 * finishes from the request callback; without a token it finishes at once.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import javax.inject.Inject;

import org.json.JSONObject;

public class UpdateFacebookProfile extends TaskBase {

    @Inject
    ProfileFacade profileFacade;

    public UpdateFacebookProfile(Context context, boolean highPriority) {
        super(context, highPriority);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName(){
        return "Update facebook profile";
    }

    @Override
    protected void processTask() {

        if(AccessToken.getCurrentAccessToken() != null) {
            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object skips the profile update, but finishSucces still runs,
                            // so the task ends either way.
                            if (object != null) {
                                Profile profile = profileFacade.getProfile(context);
                                profile.token = AccessToken.getCurrentAccessToken().getToken();
                                // The returned id sits between the Graph host prefix and
                                // "/picture"; for id 123 the stored value ends in "/123/picture".
                                profile.url_photo = "https://graph.facebook.com/" + object.optString("id") + "/picture";
                                profileFacade.insertProfile(context, profile);
                            }
                            finishSucces();
                        }
                    });
            request.executeAsync();
        }else
            finishSucces();
    }

    @Override
    public void processError(Throwable throwable) {
        // Failures are handed to the shared taskErrorInternetConnection list; the task is not
        // finished here.
        taskErrorInternetConnection.addTaskBaseList(this);
    }

}
