/*
 * Holds a single coupon image code, exposed read-only through a getter and included in toString.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

public class MDCouponImage {

    private String imageCode;

    public MDCouponImage(String imageCode){

        this.imageCode = imageCode;
    }

    public String getImageCode() {
        return imageCode;
    }

    @Override
    public String toString() {
        return "MDCouponImage{" +
                "imageCode='" + imageCode + '\'' +
                '}';
    }
}
