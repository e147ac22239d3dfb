/*
 * Supplies the event pop-up's resources: the event category icon, an event pop-up drawable as
 * background, white title and description colors, and the event title and description strings. It
 * has no fields, so it parcels no data and both constructors give the same instance state.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpEvent extends CouponPopUpBase {

    public static final Creator<CouponPopUpEvent> CREATOR = new Creator<CouponPopUpEvent>() {
        @Override
        public CouponPopUpEvent createFromParcel(Parcel in) {
            return new CouponPopUpEvent(in);
        }

        @Override
        public CouponPopUpEvent[] newArray(int size) {
            return new CouponPopUpEvent[size];
        }
    };

    /**
     * Reads nothing; the inherited writeToParcel writes nothing to match.
     */
    public CouponPopUpEvent(Parcel in) {
    }

    public CouponPopUpEvent() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_event;
    }

    /**
     * Returns -1 for the image, but the animation and button text getters return 0. These getters
     * therefore use two different non-id values.
     */
    @Override
    public int getImageRes() {
        return -1;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_popup_event;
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
    public int getButtonTextRes() {
        return 0;
    }

    @Override
    public int getTitleRes() {
        return R.string.coupon_detail_event_title;
    }

    @Override
    public int getDescriptionRes() {
        return R.string.coupon_detail_description_event;
    }
}
