/*
 * Supplies the weather pop-up's resources: the weather category icon, pop-up image and background,
 * white title and description colors, and the weather title and description strings. It has no
 * fields, so it writes and reads nothing when parceled, and both constructors produce the same
 * values.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpWeather extends CouponPopUpBase {

    public static final Creator<CouponPopUpWeather> CREATOR = new Creator<CouponPopUpWeather>() {
        @Override
        public CouponPopUpWeather createFromParcel(Parcel in) {
            return new CouponPopUpWeather(in);
        }

        @Override
        public CouponPopUpWeather[] newArray(int size) {
            return new CouponPopUpWeather[size];
        }
    };

    /**
     * Reads nothing, matching the inherited writeToParcel, which writes nothing.
     */
    public CouponPopUpWeather(Parcel in) {
    }

    public CouponPopUpWeather() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_weather;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ic_coupon_popup_weather;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_weather;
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
        return R.string.coupon_detail_title_weather;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_weather;
    }

    /**
     * Returns 0 for the animation, and getButtonTextRes below returns -1 for the button text.
     * Every other getter returns a resource id.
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
