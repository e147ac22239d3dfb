/*
 * Supplies the product pop-up's resources: the general category icon and background, a green title
 * with a gray description, the product title and description strings, and an OK button label. It
 * shares its icon, background, colors and button text with CouponPopUpDragging but returns 0 for
 * the animation.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpProduct extends CouponPopUpBase {

    public static final Creator<CouponPopUpProduct> CREATOR = new Creator<CouponPopUpProduct>() {
        @Override
        public CouponPopUpProduct createFromParcel(Parcel in) {
            return new CouponPopUpProduct(in);
        }

        @Override
        public CouponPopUpProduct[] newArray(int size) {
            return new CouponPopUpProduct[size];
        }
    };

    /**
     * Reads nothing, matching the inherited writeToParcel, which writes nothing.
     */
    public CouponPopUpProduct(Parcel in) {
    }

    public CouponPopUpProduct() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_general;
    }

    /**
     * Returns 0 for the image, as getAnimationRes does below; every other getter returns a
     * resource id.
     */
    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_general;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.text_green;
    }

    @Override
    public int getDescriptionColorRes() {
        return R.color.text_gray;
    }

    @Override
    public int getTitleRes() {
        return R.string.coupon_detail_title_product;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_product;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.coupon_details_ok;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }
}
