/*
 * Holds an error message and, when launched, opens the gifted-coupon error activity for a result
 * with that message and the caller's request code.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponErrorActivity;

public class GiftedCouponErrorStartupScreen implements StartupScreen {
    private String giftedErrorMessage;

    public GiftedCouponErrorStartupScreen(String giftedErrorMessage) {
        this.giftedErrorMessage = giftedErrorMessage;
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        // The stored message is forwarded as it was given to the constructor, without any check.
        GiftedCouponErrorActivity.startActivityForResult(activity, requestCode, giftedErrorMessage);
    }
}
