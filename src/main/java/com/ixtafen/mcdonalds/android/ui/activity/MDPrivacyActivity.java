/*
 * Shows a web page whose address is a string resource, in one of two looks chosen by the
 * "popupMode" extra. In normal mode it uses the shared action bar. In pop-up mode the action bar
 * is hidden and a separate title bar is shown, whose close view finishes the activity. The mode
 * also sets the direction of the closing slide. A page impression is recorded on every onStart, so
 * returning to the screen logs it again.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;

public class MDPrivacyActivity extends MDBaseActivity implements View.OnClickListener {

    public final static String EXTRA_POPUP_MODE = "popupMode";

    private boolean popupMode = false;

    private WebView privacyPage;
    private View dialogTitlebar;
    private View close;

    public static Intent newInstance(Context context, boolean popupMode) {
        Intent i = new Intent(context, MDPrivacyActivity.class);
        i.putExtra(EXTRA_POPUP_MODE, popupMode);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Without the extra, popupMode keeps its default of false and the screen opens in normal
        // mode.
        if (getIntent().hasExtra(EXTRA_POPUP_MODE)) {
            popupMode = getIntent().getBooleanExtra(EXTRA_POPUP_MODE, false);
        }

        privacyPage = (WebView) findViewById(R.id.privacy_page);
        dialogTitlebar = findViewById(R.id.privacy_dialog_titlebar);
        close = findViewById(R.id.privacy_close);

        close.setOnClickListener(this);

        privacyPage.getSettings().setDefaultTextEncodingName("utf-8");
        privacyPage.loadUrl(getString(R.string.privacy_statement_url));

        // Must come after popupMode is read, because that flag decides which title bar is shown.
        setupActionBar();
    }

    @Override
    public void finish() {
        super.finish();
        // Pop-up mode slides down on close and normal mode slides right; neither animates the
        // screen underneath.
        if (popupMode) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom);
        } else {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityTracking.pageImpression("NavigationPrivacyStatment");
    }

    private void setupActionBar() {
        // The base call sets the title first; in pop-up mode the bar is then hidden and the
        // separate title bar takes its place.
        super.setupActionBar(getString(R.string.shortcut_menu_privacy));

        if (!popupMode) {
            dialogTitlebar.setVisibility(View.GONE);
        } else {
            getSupportActionBar().hide();
            dialogTitlebar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
