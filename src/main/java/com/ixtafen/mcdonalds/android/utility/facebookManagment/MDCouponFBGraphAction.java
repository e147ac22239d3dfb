/*
 * Gets and sets the MDCouponFBGraphObject this type carries; it has no behavior of its own.
 */
package com.ixtafen.mcdonalds.android.utility.facebookManagment;

public interface MDCouponFBGraphAction {
    MDCouponFBGraphObject getCoupon();

    void setCoupon(MDCouponFBGraphObject mdCouponFBGraphObject);
}
