/*
 * Makes account tags for coupons, using the same "Preference_Product_" prefix as
 * MDProductConsumerTag. A tag built from a coupon carries the coupon id as its numeric id. Tags
 * built from a raw name, a product category or the kiosk code keep -1 and are told apart by name
 * alone.
 */
package com.ixtafen.mcdonalds.android.models.account;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

import java.util.ArrayList;

public class MDCouponConsumerTag implements MDConsumerTag {
    private static final String PRODUCT_FAVORITE_TAG_PREFIX = "Preference_Product_";

    /**
     * -1 means no numeric id, which makes equals compare tag names.
     */
    private long productId = -1;
    private String tagName;

    public MDCouponConsumerTag(MDCoupon coupon) {
        productId = coupon.getCouponId();
        tagName = PRODUCT_FAVORITE_TAG_PREFIX + coupon.getCouponId();
    }

    public MDCouponConsumerTag(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Gives one tag per category, e.g. category "Burgers" becomes "Preference_Product_Burgers".
     * The coupon needs extended data, since otherwise its categories are null.
     */
    public static ArrayList<MDConsumerTag> couponCategoriesForCoupon(MDCoupon coupon) {
        ArrayList<MDConsumerTag> categoryTags = new ArrayList<>();

        String categories[] = coupon.getProductCategories();
        for (String string : categories) {
            String stringTag = PRODUCT_FAVORITE_TAG_PREFIX + string;
            MDCouponConsumerTag tag = new MDCouponConsumerTag(stringTag);
            categoryTags.add(tag);
        }

        return categoryTags;
    }

    public static MDCouponConsumerTag tagForKioskCode(MDCoupon coupon) {
        String stringTag = PRODUCT_FAVORITE_TAG_PREFIX + coupon.getKioskCode();
        MDCouponConsumerTag tag = new MDCouponConsumerTag(stringTag);

        return tag;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = super.equals(o);
        if (!result && o instanceof MDCouponConsumerTag) {
            MDCouponConsumerTag productTag = (MDCouponConsumerTag) o;
            // Ids are compared only when both tags have one, e.g. a tag from coupon 42 and a tag
            // named "Preference_Product_42" compare names and are equal.
            if (productId == -1 || productTag.productId == -1) {
                result = productTag.tagName.equals(tagName);
            } else {
                if (productTag.productId == productId) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    public static boolean isProductTag(String tagName) {
        return tagName.startsWith(PRODUCT_FAVORITE_TAG_PREFIX);
    }

    @Override
    public String toString() {
        return "MDProductConsumerTag{" +
                "tagName='" + tagName + '\'' +
                ", productId=" + productId +
                '}';
    }
}
