/*
 * Enum singleton over the Facebook SDK: it builds the read-permission list and checks or clears
 * login through the SDK's current access token. It also opens the share dialog or shows a failure
 * toast. getUser runs a Graph "me" request asynchronously and passes the parsed
 * MDFacebookUserModel to a callback. MDFacebookCompletionHandler posts that callback back to the
 * calling thread.
 */
package com.ixtafen.mcdonalds.android.utility.facebookManagment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public enum MDFacebook {

    instance;

    private static final String REQUEST_FIELDS_PARAM = "fields";

    final static List<String> PERMISSION_ARRAY_EXTENDED_READ = Arrays.asList("email", "user_birthday");
    final static List<String> PERMISSION_DEFAULT = Arrays.asList("public_profile");

    /**
     * Returns a new list on each call, with the default permission first: public_profile, email,
     * user_birthday.
     */
    public List<String> getReadExtendedPermissionList() {

        List<String> permissionList = new ArrayList<>();
        permissionList.addAll(PERMISSION_DEFAULT);
        permissionList.addAll(PERMISSION_ARRAY_EXTENDED_READ);
        return permissionList;
    }

  
    public boolean isFacebookLoggedIn() {
        // Returns true only when a current token exists and has not expired.
        return AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired() ? false : true;
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public void showShareDialog(Activity activity, ShareDialog shareDialog, ShareLinkContent shareContent) {

        // Falls back to a short toast when there is no dialog or the SDK reports that link content
        // cannot be shown.
        if (shareDialog != null && ShareDialog.canShow(ShareLinkContent.class)) {
            shareDialog.show(shareContent);
        } else {
            String text = activity.getResources().getString(R.string.fb_failed);
            Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void getUser(final MDFacebookCompletionHandler.MDFacebookObjectCallback<MDFacebookUserModel> completionHandler) {

        // The Handler is created on the calling thread, which must have a Looper, and the result
        // is delivered back on that thread.
        final Handler handler = new Handler();

        final GraphRequest userRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {

                MDFacebookUserModel userModel = null;

                if (user != null) {
                    userModel = new MDFacebookUserModel(user);

                } 

                if (completionHandler != null) {
                    // success is true exactly when the response carried a user object. The
                    // exception argument is always null, so a failure shows only as success false
                    // with a null model.
                    MDFacebookCompletionHandler.handleFacebookCallback(handler, completionHandler, userModel != null, userModel, null);
                }
            }
        });

        Bundle params = new Bundle();
        // Limits the returned profile to these fields, given as one comma-separated string.
        params.putString(REQUEST_FIELDS_PARAM, "id,name,first_name,last_name,email,birthday");
        userRequest.setParameters(params);
        userRequest.executeAsync();
    }

}
