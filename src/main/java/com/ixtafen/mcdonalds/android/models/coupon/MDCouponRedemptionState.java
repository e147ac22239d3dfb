/*
 * Lists a coupon's redemption states, two of which are final.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

public enum MDCouponRedemptionState {
    Expired,
    Redeemed,
    Unused,
    Active;

    /**
     * Expired and Redeemed are final; Unused and Active are not.
     */
    public boolean isStateFinished() {
        return this == Expired || this == Redeemed;
    }
}
