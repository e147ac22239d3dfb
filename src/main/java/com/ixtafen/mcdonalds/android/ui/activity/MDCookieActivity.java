/*
 * Loads the cookie statement from the URL in the string resource cookie_statement_url into a
 * WebView under the action bar.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

/**
 * Cookie statement in a WebView.
 */
public class MDCookieActivity extends MDBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cookie);
        setupActionBar(getString(R.string.shortcut_menu_cookie_statement));

        WebView page = (WebView) findViewById(R.id.cookie_page);
        // Used to decode the page when the page does not declare its own encoding.
        page.getSettings().setDefaultTextEncodingName("utf-8");
        page.loadUrl(getString(R.string.cookie_statement_url));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent in onStart, so a page impression is counted each time the screen becomes visible
        // again, not only when it is created.
        activityTracking.pageImpression(MDActivityTracking.NAVIGATION_COOKIE_STATEMENT);
    }

    @Override
    public void finish() {
        super.finish();
        // R.anim.nothing for the screen that comes back, while this one slides out to the right.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
    }
}
