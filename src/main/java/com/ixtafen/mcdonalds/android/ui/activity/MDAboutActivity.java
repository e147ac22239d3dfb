/*
 * Screen that puts MDAboutFragment into its container, under the action bar set up by
 * MDBaseActivity.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.os.Bundle;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.MDAboutFragment;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

/**
 * About this app: terms of use, version and application id, shown by MDAboutFragment.
 */
public class MDAboutActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setupActionBar(getString(R.string.shortcut_menu_about));

        // Only on the first creation. After a recreation the fragment manager restores the
        // fragment, and the page impression and event are not counted again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MDAboutFragment()).commit();
            activityTracking.pageImpression(MDActivityTracking.NAVIGATION_ABOUT);
            mdTracking.trackEventAboutViewed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after finish so that every way out, including Back, slides the screen out to the
        // right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
