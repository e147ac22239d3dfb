/*
 * Callback contract for the lifecycle of an active coupon: started, updated on each timer tick,
 * and finished.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

public interface ActiveCouponListener {
    void activeCouponStarted(MDCouponActivationHandler.ActiveCoupon coupon);
    void activeCouponUpdated(MDCouponActivationHandler.ActiveCoupon coupon);
    void activeCouponFinished(MDCouponActivationHandler.ActiveCoupon coupon);
}
