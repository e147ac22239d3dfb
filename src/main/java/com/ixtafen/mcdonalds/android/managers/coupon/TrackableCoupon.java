package com.ixtafen.mcdonalds.android.managers.coupon;

/**
 * Classes implementing this interface can be tracked
 */
public interface TrackableCoupon {

    /**
     * Track this coupon
     */
    void track();
}
