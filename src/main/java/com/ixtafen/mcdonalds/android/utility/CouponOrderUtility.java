/*
 * Sorts coupons in place by priority, highest first; Collections.sort is stable, so coupons with
 * equal priority keep their input order.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CouponOrderUtility {

    public static void orderCouponList(List<MDCoupon> listOfProductsToOrder) {
        Collections.sort(listOfProductsToOrder, new Comparator<MDCoupon>() {
            @Override
            public int compare(MDCoupon lhs, MDCoupon rhs) {
                if (lhs.getPriority() == rhs.getPriority()) {
                    return 0;
                }
                // Priorities 1, 5, 3 end up as 5, 3, 1.
                return lhs.getPriority() > rhs.getPriority() ? -1 : 1;
            }
        });
    }
}
