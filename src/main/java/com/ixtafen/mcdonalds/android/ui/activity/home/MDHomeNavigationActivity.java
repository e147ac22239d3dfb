/*
 * Serves as a home screen that reacts to deep-link extras and can open a campaign screen at
 * startup. onCreate injects dependencies, records a page impression, checks for a startup news
 * item, then checks the deep-link type; onNewIntent repeats only the deep-link check. A COUPONS
 * type works on the bottom sheet inherited from the base class, while any other type asks the
 * deep-linking manager for an intent and starts it with a slide animation. startNoCouponCampaign
 * collapses the sheet and starts the deep link 500 ms later.
 */
package com.ixtafen.mcdonalds.android.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.ui.activity.MDCampaignActivity;

import javax.inject.Inject;

public class MDHomeNavigationActivity extends MDBaseHomeActivity {
    //region The argument keys

    public static final String EXTRA_TYPE_NAME = "EXTRA_TYPE_NAME";
    /**
     * These keys are not read in this class; they travel inside the whole extras bundle that
     * checkAccountFlow hands to the deep-linking manager.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_PROFILE = "EXTRA_PROFILE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_PRE_VERIFIED = "EXTRA_PRE_VERIFIED";
    public static final String EXTRA_VERIFIED = "EXTRA_VERIFIED";

    /**
     * Only the presence of this key on the launching intent opens the campaign screen; its
     * Parcelable value is copied under the campaign activity's own item key.
     */
    public static final String EXTRA_STARTUP_NEWS_ITEM = "EXTRA_STARTUP_NEWS_ITEM";

    /**
     * Package-private so the members injector can assign it directly; it must be set before
     * checkAccountFlow runs, because startDeepLinkingIntent calls it.
     */
    @Inject
    MDDeepLinkingManager deepLinkingManager;

    //endregion

    protected boolean needsToExpand = false;

    //region Life cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before tracking and the checks because activityTracking and
        // deepLinkingManager are both filled here.
        MDApplication.getApplicationComponent(this).inject(this);
        activityTracking.pageImpression("NavigationHome");
        // Reads getIntent(), so a news item only opens when the activity is created, never from an
        // intent delivered to onNewIntent.
        checkCampaignAvailability();
        checkAccountFlow(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the deep-link check is repeated for a running instance; getIntent() is not replaced
        // here.
        checkAccountFlow(intent);
    }

    //endregion

    //region Check account flow

    private void checkAccountFlow(Intent intent) {
        // Missing or empty values skip both navigation and tracking; a non-empty value that names
        // no DLType constant makes valueOf throw IllegalArgumentException.
        String typeInString = intent.getStringExtra(EXTRA_TYPE_NAME);

        if (!TextUtils.isEmpty(typeInString)) {
            MDDeepLinkingManager.DLType type = MDDeepLinkingManager.DLType.valueOf(typeInString);

            if (type == MDDeepLinkingManager.DLType.COUPONS) {
                // 3 is the expanded bottom sheet state
                if (bottomSheetBehavior != null && bottomSheetBehavior.getState() != 3) {
                    // The sheet exists and is not expanded, so it is expanded now and any earlier
                    // pending request is cleared.
                    expandBottomSheet();
                    needsToExpand = false;
                } else {
                    // The sheet is missing or already expanded, so the request is only recorded in
                    // needsToExpand.
                    needsToExpand = true;
                }
            } else {
                // The full extras bundle is passed along, so values such as EXTRA_ID or EXTRA_URL
                // reach the manager unchanged.
                startDeepLinkingIntent(type, intent.getExtras());
            }

            // Tracked for every parsed type, after the navigation step.
            activityTracking.deeplink(type);
        }
    }

    /**
     * A null intent from the manager means nothing is started and no transition is applied.
     */
    private void startDeepLinkingIntent(MDDeepLinkingManager.DLType type, Bundle bundle) {
        Intent intent = deepLinkingManager.getIntentFromDLType(
                this, type, bundle);

        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * The Handler binds to the calling thread's Looper, so this must be called from a thread that
     * has one. The delayed start runs whether or not a sheet was collapsed.
     */
    public void startNoCouponCampaign(final MDDeepLinkingManager.DLType type, final Bundle bundle) {
        if (bottomSheetBehavior != null) {
            collapseBottomSheet();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startDeepLinkingIntent(type, bundle);
            }
        }, 500);
    }

    //endregion

    //region News

    private void checkCampaignAvailability() {
        if (this.getIntent().hasExtra(EXTRA_STARTUP_NEWS_ITEM)) {
            startActivityForClass(this, MDCampaignActivity.class, true, createNewsBundle());
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Builds an explicit intent for cls, adds extras only when non-null, and starts it either way;
     * animate only adds the slide transition.
     */
    private static void startActivityForClass(Activity currentActivity,
                                              Class cls, boolean animate, Bundle extras) {
        Intent intent = new Intent(currentActivity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }

        if (animate) {
            currentActivity.startActivity(intent);
            currentActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            currentActivity.startActivity(intent);
        }
    }

    private Bundle createNewsBundle() {
        Bundle newsBundle = new Bundle();
        // getExtras() is non-null here because checkCampaignAvailability calls this only after
        // hasExtra succeeded.
        newsBundle.putParcelable(MDCampaignActivity.kCampaignActivityItem, getIntent().getExtras().getParcelable(EXTRA_STARTUP_NEWS_ITEM));
        return newsBundle;
    }

    //endregion
}
