/*
 * Supplies an info pop-up that, unlike its stateless siblings, carries a title and a text string
 * set through setters. writeToParcel writes the title and then the text, and the Parcel
 * constructor reads them back in that order, so the pair survives parceling. The resource getters
 * give the general icon, an info background and dark grey colors. They return 0 instead of title
 * and description string ids, and the text it holds lives in the two fields.
 */
package com.ixtafen.mcdonalds.android.models.coupon.popups;

import android.os.Parcel;

import com.ixtafen.mcdonalds.R;

public class CouponPopUpInfo extends CouponPopUpBase {

    /**
     * Both fields stay null until their setters are called or they are read from a parcel.
     */
    private String infoText;
    private String infoTitle;

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoTitle() { return infoTitle; }

    public String getInfoText() { return infoText; }

    /**
     * Creates instances from a parcel holding the title and text.
     */
    public static final Creator<CouponPopUpInfo> CREATOR = new Creator<CouponPopUpInfo>() {
        @Override
        public CouponPopUpInfo createFromParcel(Parcel in) {
            return new CouponPopUpInfo(in);
        }

        @Override
        public CouponPopUpInfo[] newArray(int size) {
            return new CouponPopUpInfo[size];
        }
    };

    /**
     * Reads infoTitle and infoText in the order writeToParcel writes them.
     */
    public CouponPopUpInfo(Parcel in) {
        infoTitle = in.readString();
        infoText = in.readString();
    }

    /**
     * Must write the same fields in the same order that the Parcel constructor reads them. Parcel
     * writes a null string and reads it back as null, so unset fields survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoTitle);
        dest.writeString(infoText);
    }

    public CouponPopUpInfo() {
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_coupon_category_general;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.coupon_detail_bg_info;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.dark_grey;
    }

    @Override
    public int getDescriptionColorRes() {
        return R.color.dark_grey;
    }

    /**
     * Returns 0, as getDescriptionRes also does below.
     */
    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getDescriptionRes() {
        return 0;
    }

    @Override
    public int getButtonTextRes() {
        return -1;
    }
}
