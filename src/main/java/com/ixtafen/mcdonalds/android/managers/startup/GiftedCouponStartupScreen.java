/*
 * Wraps a coupon as a startup screen that opens the gifted-coupon activity for a result,
 * identifying it by the coupon's gifted id rather than its coupon id.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.app.Activity;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.activity.gifting.GiftedCouponActivity;

public class GiftedCouponStartupScreen implements StartupScreen {
    private MDCoupon coupon;

    public GiftedCouponStartupScreen(MDCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        GiftedCouponActivity.startActivityForResult(activity, requestCode, coupon.getGiftedId());
    }
}
