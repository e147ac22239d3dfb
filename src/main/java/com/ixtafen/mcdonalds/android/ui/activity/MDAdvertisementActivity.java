/*
 * The caller starts the screen with startActivityForResult and passes the advertisement's fields
 * as extras. onCreate shows the fields and wires the buttons, and onClick ends the screen with a
 * result. The close button gives RESULT_CANCELED. The open button or the image gives RESULT_OK,
 * with an intent as data only when deepLinkingManager recognises the link.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.utility.IntentUtil;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Startup screen showing one advertisement, which counts as seen once shown. A click-through link
 * of the app is handed back to the caller as a home intent; any other link opens in the browser.
 */
public class MDAdvertisementActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys shared by startActivityForResult and onCreate. The id goes to adManager, and the
     * title is also used for tracking.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_DESCRIPTION = "description";
    private static final String EXTRA_IMAGE_URL = "imageUrl";
    private static final String EXTRA_CLICK_THROUGH_URL = "clickThroughUrl";

    @Inject
    MDAdvertisementManager adManager;

    @Inject
    MDDeepLinkingManager deepLinkingManager;

    @Inject
    MDActivityTracking activityTracking;

    private String title;

    private String clickThroughUrl;

    /**
     * The extras are read back in onCreate, and the result is delivered to the caller's
     * onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int id, String title,
                                              String description, String imageUrl, String clickThroughUrl) {
        Intent intent = new Intent(activity, MDAdvertisementActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_DESCRIPTION, description);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        intent.putExtra(EXTRA_CLICK_THROUGH_URL, clickThroughUrl);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, before anything below uses the managers.
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_advertisement);

        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_TITLE);
        clickThroughUrl = intent.getStringExtra(EXTRA_CLICK_THROUGH_URL);

        ((TextView) findViewById(R.id.advertisement_title)).setText(title);
        ((TextView) findViewById(R.id.advertisement_description)).setText(intent.getStringExtra(EXTRA_DESCRIPTION));
        ImageView image = (ImageView) findViewById(R.id.advertisement_image);
        ImageLoader.getInstance().displayImage(intent.getStringExtra(EXTRA_IMAGE_URL), image);

        View open = findViewById(R.id.advertisement_open);
        // With no link, the open button is hidden and the image gets no listener, so onClick can
        // then only come from the close button.
        if (TextUtils.isEmpty(clickThroughUrl)) {
            open.setVisibility(View.GONE);
        } else {
            open.setOnClickListener(this);
            image.setOnClickListener(this);
        }
        findViewById(R.id.advertisement_close).setOnClickListener(this);

        if (savedInstanceState == null) {
            // Only on the first creation, so a rotation neither marks the advertisement again nor
            // sends a second popup event. A missing id is passed as 0.
            adManager.checkAd(intent.getIntExtra(EXTRA_ID, 0));
            activityTracking.trackAdPopup(title);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button gives RESULT_CANCELED. That is also what the caller sees when Back
        // closes the screen, since it is the default result.
        if (v.getId() == R.id.advertisement_close) {
            activityTracking.trackCampaign(MDActivityTracking.POP_UP_CLOSE, title);
            setResult(RESULT_CANCELED);
        } else {
            // Every other click comes from the open button or the image. finish runs after both
            // branches, once the result has been set.
            activityTracking.trackCampaign(MDActivityTracking.POP_UP_CLICK, title);
            openClickThrough();
        }
        finish();
    }

    private void openClickThrough() {
        Uri uri = Uri.parse(clickThroughUrl);
        // getType decides the path; only UNKNOWN falls through to the browser branch.
        MDDeepLinkingManager.DLType type = deepLinkingManager.getType(uri);
        if (type != MDDeepLinkingManager.DLType.UNKNOWN) {
            JSONObject extras = null;
            try {
                extras = deepLinkingManager.getExtrasByType(uri, type);
            } catch (JSONException e) {
                // If the extras can't be read, the error is logged and the intent is still built,
                // with null extras.
                Timber.e(e, "Could not read the advertisement link %s", clickThroughUrl);
            }
            // The deep link is not opened here; the caller receives the intent as result data.
            setResult(RESULT_OK, deepLinkingManager.getDeeplinkIntentForType(this, type, extras));
        } else {
            startActivity(IntentUtil.getOpenBrowserIntent(clickThroughUrl));
            // Here the browser has already been started, and the caller gets RESULT_OK with no
            // data.
            setResult(RESULT_OK);
        }
    }
}
