/*
 * Supplies the gift pop-up's resources: the gift category icon and background, white title and
 * description colors, and the gift title and description strings. It holds no state, so the Parcel
 * constructor and the no-argument one yield the same values and the parcel stays empty.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpGift extends CouponPopUpBase {

    public static final Creator<CouponPopUpGift> CREATOR = new Creator<CouponPopUpGift>() {
        @Override
        public CouponPopUpGift createFromParcel(Parcel in) {
            return new CouponPopUpGift(in);
        }

        @Override
        public CouponPopUpGift[] newArray(int size) {
            return new CouponPopUpGift[size];
        }
    };

    /**
     * Reads nothing because writeToParcel, inherited from CouponPopUpBase, writes nothing.
     */
    public CouponPopUpGift(Parcel in) {
    }

    public CouponPopUpGift() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_gift;
    }

    /**
     * Returns 0 for the image. Further down, the button text getter returns -1 and the animation
     * getter returns 0.
     */
    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_gift;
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
        return R.string.coupon_detail_title_gift;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_gift;
    }

    @Override
    public int getButtonTextRes() {
        return -1;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }
}
