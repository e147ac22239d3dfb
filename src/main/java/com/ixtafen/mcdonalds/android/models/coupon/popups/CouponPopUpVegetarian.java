/*
 * Supplies the vegetarian pop-up's resources: the vegetarian category icon and background, white
 * title and description colors, the vegetarian title and description strings, and a vegetarian
 * button label. It keeps no state, so parceling carries nothing and both constructors yield the
 * same values.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpVegetarian extends CouponPopUpBase {

    public static final Creator<CouponPopUpVegetarian> CREATOR = new Creator<CouponPopUpVegetarian>() {
        @Override
        public CouponPopUpVegetarian createFromParcel(Parcel in) {
            return new CouponPopUpVegetarian(in);
        }

        @Override
        public CouponPopUpVegetarian[] newArray(int size) {
            return new CouponPopUpVegetarian[size];
        }
    };

    /**
     * Reads nothing, consistent with the empty inherited writeToParcel.
     */
    public CouponPopUpVegetarian(Parcel in) {
    }

    public CouponPopUpVegetarian() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_vegetarian;
    }

    /**
     * Returns 0 for the image, as getAnimationRes also does. The button text, unlike
     * CouponPopUpGift's -1, is a real string id.
     */
    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_vegetarian;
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
        return R.string.coupon_detail_title_vegetarian;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_vegetarian;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.coupon_detail_button_vegetarian;
    }
}
