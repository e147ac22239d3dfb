/*
 * Declares the resource-id getters that every coupon pop-up subclass implements. It also provides
 * a Parcelable base that writes no data, so a stateless subclass round-trips through an empty
 * parcel.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class CouponPopUpBase implements Parcelable {

    public abstract int getIconRes();

    public abstract int getImageRes();

    public abstract int getBackgroundRes();

    public abstract int getTitleColorRes();

    public abstract int getDescriptionColorRes();

    public abstract int getTitleRes();

    public abstract int getDescriptionRes();

    public abstract int getButtonTextRes();

    public abstract int getAnimationRes();

    /**
     * Defaults to true; PopUpFirstFav overrides it to return false.
     */
    public boolean shouldOpenSettings() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
