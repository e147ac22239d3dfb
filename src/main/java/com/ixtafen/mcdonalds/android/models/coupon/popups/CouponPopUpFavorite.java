/*
 * Supplies the favorite pop-up's resources: the favorite icon, pop-up image and background, white
 * text colors, the favorite title and description, and a favorite button label. Its getters match
 * PopUpFirstFav except for the title and description strings, the button text and
 * shouldOpenSettings, which stays true here.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpFavorite extends CouponPopUpBase {

    public static final Creator<CouponPopUpFavorite> CREATOR = new Creator<CouponPopUpFavorite>() {
        @Override
        public CouponPopUpFavorite createFromParcel(Parcel in) {
            return new CouponPopUpFavorite(in);
        }

        @Override
        public CouponPopUpFavorite[] newArray(int size) {
            return new CouponPopUpFavorite[size];
        }
    };

    /**
     * Reads nothing, mirroring the inherited writeToParcel, which writes nothing.
     */
    public CouponPopUpFavorite(Parcel in) {
    }

    public CouponPopUpFavorite() {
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
        return R.string.coupon_detail_title_favorite;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_favorite;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.coupon_detail_button_favorite;
    }

    /**
     * Returns 0; this is the only getter in the class without a resource id.
     */
    @Override
    public int getAnimationRes() {
        return 0;
    }
}
