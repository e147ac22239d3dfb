/*
 * Supplies the dragging pop-up's resources: the general category icon and background, a green
 * title over a gray description, and the dragging title and description strings. It also gives an
 * OK button label and a dragging animation drawable. It keeps no state, so both constructors give
 * equivalent instances and the parcel carries nothing.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpDragging extends CouponPopUpBase {

    public static final Creator<CouponPopUpDragging> CREATOR = new Creator<CouponPopUpDragging>() {
        @Override
        public CouponPopUpDragging createFromParcel(Parcel in) {
            return new CouponPopUpDragging(in);
        }

        @Override
        public CouponPopUpDragging[] newArray(int size) {
            return new CouponPopUpDragging[size];
        }
    };

    /**
     * Reads nothing, matching the empty inherited writeToParcel.
     */
    public CouponPopUpDragging(Parcel in) {
    }

    public CouponPopUpDragging() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_general;
    }

    /**
     * Returns 0 where every other getter here returns a resource id.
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
        return R.string.coupon_detail_title_dragging;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_dragging;
    }

    @Override
    public int getButtonTextRes() {
        return R.string.coupon_details_ok;
    }

    /**
     * Returns a drawable id, whereas sibling classes such as CouponPopUpGeneral return 0 for the
     * animation.
     */
    @Override
    public int getAnimationRes() {
        return R.drawable.coupon_popup_dragging;
    }
}
