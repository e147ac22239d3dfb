/*
 * Gives access to the coupon a view holds and tells whether its terms are showing.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

public interface CouponContainer {

    MDCoupon getCoupon();

    boolean isTermsVisible();
}
