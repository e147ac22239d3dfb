/*
 * Pairs a Facebook user with a checked flag for a gift-coupon selection list. Each item starts
 * unchecked, and both fields can be changed afterward.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import com.ixtafen.mcdonalds.android.utility.model.MDFacebookUserModel;

public class MDGiftCouponSelectionItem {

    private MDFacebookUserModel mUser;
    private boolean mChecked;

    public MDGiftCouponSelectionItem(MDFacebookUserModel user) {

        mUser = user;
        mChecked = false;
    }

    public MDFacebookUserModel getUser() {
        return mUser;
    }

    public void setUser(MDFacebookUserModel user) {
        mUser = user;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
