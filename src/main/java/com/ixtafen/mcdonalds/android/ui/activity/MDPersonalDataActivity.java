/*
 * Loads the personal data statement from the URL in the string resource
 * personal_data_statement_url into a WebView under the action bar.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

/**
 * Statement on the user's personal data in a WebView.
 */
public class MDPersonalDataActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        setupActionBar(getString(R.string.shortcut_menu_my_personal_data));

        WebView page = (WebView) findViewById(R.id.personal_data_page);
        // Utf-8 applies only when the loaded page names no encoding of its own.
        page.getSettings().setDefaultTextEncodingName("utf-8");
        page.loadUrl(getString(R.string.personal_data_statement_url));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Counted in onStart rather than in onCreate, so each return to the screen sends another
        // page impression.
        activityTracking.pageImpression(MDActivityTracking.NAVIGATION_PERSONAL_DATA_STATEMENT);
    }

    @Override
    public void finish() {
        super.finish();
        // The screen below stays still, because of R.anim.nothing, while this one slides out to
        // the right.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
    }
}
