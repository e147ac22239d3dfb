/*
 * A stateless startup screen that opens the thank-you activity for a result using the caller's
 * request code.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import com.ixtafen.mcdonalds.android.ui.activity.MDThankYouActivity;

public class ThankYouStartupScreen implements StartupScreen {
    @Override
    public void startActivityForResult(Activity parentActivity, int requestCode) {
        MDThankYouActivity.startActivityForResult(parentActivity, requestCode);
    }
}
