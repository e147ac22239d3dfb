/*
 * Supplies the first-favorite pop-up's resources and shares its icon, image, background and white
 * colors with CouponPopUpFavorite. It uses its own first-favorite title and description strings.
 * Unlike CouponPopUpFavorite, it overrides shouldOpenSettings to return false, and it keeps no
 * state, so parceling carries nothing.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class PopUpFirstFav extends CouponPopUpBase {

    public static final Creator<PopUpFirstFav> CREATOR = new Creator<PopUpFirstFav>() {
        @Override
        public PopUpFirstFav createFromParcel(Parcel in) {
            return new PopUpFirstFav(in);
        }

        @Override
        public PopUpFirstFav[] newArray(int size) {
            return new PopUpFirstFav[size];
        }
    };

    /**
     * Reads nothing, matching the inherited writeToParcel, which writes nothing.
     */
    public PopUpFirstFav(Parcel in) {
    }

    public PopUpFirstFav() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_favorite;
    }

    @Override
    public int getImageRes() {
        return R.drawable.ic_coupon_popup_favorite;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_favorite;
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
        return R.string.coupon_detail_title_firstfav;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_firstfav;
    }

    /**
     * Returns -1, where CouponPopUpFavorite returns a button string id.
     */
    @Override
    public int getButtonTextRes() {
        return -1;
    }

    /**
     * Replaces the base default of true.
     */
    @Override
    public boolean shouldOpenSettings() {
        return false;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }
}
