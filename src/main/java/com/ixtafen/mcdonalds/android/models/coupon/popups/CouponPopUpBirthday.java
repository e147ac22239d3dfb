/*
 * Supplies the birthday pop-up's resources: the birthday category icon and background, white title
 * and description colors, and the birthday title and description strings. It keeps no fields, so
 * parceling carries no data and both constructors build identical instances.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpBirthday extends CouponPopUpBase {

    public static final Creator<CouponPopUpBirthday> CREATOR = new Creator<CouponPopUpBirthday>() {
        @Override
        public CouponPopUpBirthday createFromParcel(Parcel in) {
            return new CouponPopUpBirthday(in);
        }

        @Override
        public CouponPopUpBirthday[] newArray(int size) {
            return new CouponPopUpBirthday[size];
        }
    };

    /**
     * Reads nothing because the inherited writeToParcel writes nothing. Any field added here needs
     * matching reads and writes in the same order.
     */
    public CouponPopUpBirthday(Parcel in) {
    }

    public CouponPopUpBirthday() {
    }

    /**
     * Returns the literal -1, not a drawable id. getButtonTextRes also returns -1, while
     * getAnimationRes returns 0.
     */
    @Override
    public int getImageRes() {
        return -1;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_birthday;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_birthday;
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
        return R.string.coupon_detail_title_birthday;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_birthday;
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
