/*
 * Supplies the loyalty pop-up's resources: the loyalty category icon and background, white title
 * and description colors, and the loyalty title and description strings. Being stateless, it
 * parcels nothing and both constructors produce the same values.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpLoyalty extends CouponPopUpBase {

    public static final Creator<CouponPopUpLoyalty> CREATOR = new Creator<CouponPopUpLoyalty>() {
        @Override
        public CouponPopUpLoyalty createFromParcel(Parcel in) {
            return new CouponPopUpLoyalty(in);
        }

        @Override
        public CouponPopUpLoyalty[] newArray(int size) {
            return new CouponPopUpLoyalty[size];
        }
    };

    /**
     * Reads nothing, since the inherited writeToParcel writes nothing.
     */
    public CouponPopUpLoyalty(Parcel in) {
    }

    public CouponPopUpLoyalty() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_loyalty;
    }

    /**
     * Returns -1 for the image, as CouponPopUpBirthday and CouponPopUpEvent do. CouponPopUpGeneral
     * and CouponPopUpGift return 0 for theirs.
     */
    @Override
    public int getImageRes() {
        return -1;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_loyalty;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.text_white;
    }

    @Override
    public int getDescriptionColorRes() {
        return R.color.text_white;
    }

    @Override
    public int getTitleRes() {
        return R.string.coupon_detail_title_loyalty;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_loyalty;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    /**
     * Returns -1, the same value as getImageRes, while getAnimationRes returns 0.
     */
    @Override
    public int getButtonTextRes() {
        return -1;
    }
}
