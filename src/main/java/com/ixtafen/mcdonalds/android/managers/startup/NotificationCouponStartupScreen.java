/*
 * Wraps the coupon matched from a notification's offer id as a startup screen that opens the
 * pushed-coupon activity for a result with that coupon's id and image.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.activity.pushedcoupon.PushedCouponActivity;

public class NotificationCouponStartupScreen implements StartupScreen {
    private MDCoupon coupon;

    public NotificationCouponStartupScreen(MDCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void startActivityForResult(Activity parentActivity, int requestCode) {
        // A missing parent activity or a missing coupon makes this call do nothing.
        if (parentActivity == null || coupon == null) {
            return;
        }
        PushedCouponActivity.startActivityForResult(parentActivity, requestCode, coupon.getCouponId(),
                coupon.getCouponImage());
    }
}
