/*
 * Thanks the user, by name when the profile has one, and closes with RESULT_OK when the next
 * button is tapped. Other activities open it through the static startActivityForResult with their
 * own request code. The tag and the page impression are recorded only on the first creation, so
 * recreating from saved state, such as after a rotation, does not repeat them.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import javax.inject.Inject;

/**
 * Startup screen that thanks the user once. Showing it records the seen tag, so it does not come
 * back.
 */
public class MDThankYouActivity extends AppCompatActivity implements View.OnClickListener {

    @Inject
    ProfileFacade profileFacade;

    @Inject
    TagManager tagManager;

    @Inject
    MDActivityTracking activityTracking;

    /**
     * The request code comes from the caller and is returned with the result, so the caller can
     * tell this screen's result from others.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MDThankYouActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_thank_you);

        Profile profile = profileFacade.getProfile(this);
        TextView title = (TextView) findViewById(R.id.thank_you_title);
        // TextUtils.isEmpty is true for both null and empty names, and in that case the layout's
        // default title stays. A non-empty name is filled into the thank_you_title_name format.
        if (!TextUtils.isEmpty(profile.name)) {
            title.setText(getString(R.string.thank_you_title_name, profile.name));
        }
        findViewById(R.id.thank_you_next).setOnClickListener(this);

        if (savedInstanceState == null) {
            tagManager.addStaticTag(R.string.seenThankYou);
            activityTracking.pageImpression(MDActivityTracking.NAVIGATION_THANKYOU_FLOW);
        }
    }

    @Override
    public void onClick(View v) {
        // Returning a result lets the activity that opened it with startActivityForResult continue
        // its own flow.
        setResult(RESULT_OK);
        finish();
    }
}
