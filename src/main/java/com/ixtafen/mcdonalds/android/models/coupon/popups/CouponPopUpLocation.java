/*
 * Supplies the location pop-up's resources: the location category icon, pop-up image and
 * background, white title and description colors, and the location title and description strings.
 * It holds no fields, so parceling writes and reads nothing and both constructors give equal
 * instances.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpLocation extends CouponPopUpBase {

    public static final Creator<CouponPopUpLocation> CREATOR = new Creator<CouponPopUpLocation>() {
        @Override
        public CouponPopUpLocation createFromParcel(Parcel in) {
            return new CouponPopUpLocation(in);
        }

        @Override
        public CouponPopUpLocation[] newArray(int size) {
            return new CouponPopUpLocation[size];
        }
    };

    /**
     * Reads nothing, matching the empty inherited writeToParcel. Any new field needs both sides
     * updated in the same order.
     */
    public CouponPopUpLocation(Parcel in) {
    }

    public CouponPopUpLocation() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_location;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ic_coupon_popup_location;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_location;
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
        return R.string.coupon_detail_title_location;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_location;
    }

    /**
     * Returns 0 for the animation, and getButtonTextRes below returns -1 for the button text.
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
