/*
 * Supplies the time pop-up's resources: the time category icon, pop-up image and background, white
 * title and description colors, and the time title and description strings. No fields exist, so
 * parceling moves no data and both constructors build interchangeable instances.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpTime extends CouponPopUpBase {

    public static final Creator<CouponPopUpTime> CREATOR = new Creator<CouponPopUpTime>() {
        @Override
        public CouponPopUpTime createFromParcel(Parcel in) {
            return new CouponPopUpTime(in);
        }

        @Override
        public CouponPopUpTime[] newArray(int size) {
            return new CouponPopUpTime[size];
        }
    };

    /**
     * Reads nothing because the inherited writeToParcel writes nothing.
     */
    public CouponPopUpTime(Parcel in) {
    }

    public CouponPopUpTime() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_time;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ic_coupon_popup_time;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_time;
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
        return R.string.coupon_detail_title_time;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_time;
    }

    /**
     * Returns 0 for the animation, and getButtonTextRes below returns -1. These are the only two
     * getters here without a resource id.
     */
    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getButtonTextRes() {
        return -1;
    }
}
