/*
 * States a coupon view can take; every state except BACK counts as front.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

public enum MDCouponViewState {
    USED,
    FRONT,
    BACK,
    ACTIVATING,
    ANIMATING,
    ERROR,
    ACTIVE,
    DISABLED,
    UNKNOWN_ERROR;

    public boolean isFrontState() {
        return this != BACK;
    }
}
