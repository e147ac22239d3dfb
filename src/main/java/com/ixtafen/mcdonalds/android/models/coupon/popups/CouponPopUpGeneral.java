/*
 * Supplies the general pop-up's resources: the general icon and background, a green title with a
 * gray description, and the general title and description strings. CouponPopUpDragging and
 * CouponPopUpProduct return the same icon, background and colors but differ in strings, button
 * text and animation.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpGeneral extends CouponPopUpBase {

    public static final Creator<CouponPopUpGeneral> CREATOR = new Creator<CouponPopUpGeneral>() {
        @Override
        public CouponPopUpGeneral createFromParcel(Parcel in) {
            return new CouponPopUpGeneral(in);
        }

        @Override
        public CouponPopUpGeneral[] newArray(int size) {
            return new CouponPopUpGeneral[size];
        }
    };

    /**
     * Reads nothing; the base writeToParcel writes nothing, so no data is consumed.
     */
    public CouponPopUpGeneral(Parcel in) {
    }

    public CouponPopUpGeneral() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_general;
    }

    /**
     * Returns 0 for the image, while getButtonTextRes returns -1 and getAnimationRes returns 0.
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
        return R.string.coupon_detail_title_general;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_general;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getButtonTextRes() {
        return -1;
    }
}
