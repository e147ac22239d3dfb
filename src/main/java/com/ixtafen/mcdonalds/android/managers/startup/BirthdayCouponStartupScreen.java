/*
 * Wraps one birthday coupon as a startup screen that opens the birthday gift activity for a result
 * with the coupon's id and image.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.activity.birthday.BirthdayGiftActivity;

public class BirthdayCouponStartupScreen implements StartupScreen {
    private MDCoupon coupon;

    public BirthdayCouponStartupScreen(MDCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void startActivityForResult(Activity parentActivity, int requestCode) {
        // A null coupon launches nothing; the parent activity is passed on without a check.
        if (coupon == null) {
            return;
        }
        BirthdayGiftActivity.startActivityForResult(parentActivity, requestCode, coupon.getCouponId(),
                coupon.getCouponImage());
    }
}
