/*
 * Lists the categories a coupon's icon can have and maps each one to the pop-up shown for it.
 * MDCouponExtendedData sets its infoType field through StringUtility.parseInfoType.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBase;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpBirthday;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpEvent;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpFavorite;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpGeneral;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpGift;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpInfo;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpLocation;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpLoyalty;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpTime;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpVegetarian;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpWeather;

public enum MDCouponInfoType {
    Birthday,
    Gift,
    Loyalty,
    Weather,
    Time,
    Location,
    Favorite,
    Mystery,
    Free,
    Vegetarian,
    Info,
    Regular,
    Event,
    None;

    /**
     * Creates a new pop-up object on every call. Ten constants have their own pop-up class.
     * Mystery, Free, Regular and None fall through to the default and get CouponPopUpGeneral, so a
     * new constant without its own case also gets the general pop-up.
     */
    public CouponPopUpBase getCouponPopUp() {
        CouponPopUpBase result;
        switch (this) {
            case Loyalty:
                result = new CouponPopUpLoyalty();
                break;
            case Vegetarian:
                result = new CouponPopUpVegetarian();
                break;
            case Gift:
                result = new CouponPopUpGift();
                break;
            case Birthday:
                result = new CouponPopUpBirthday();
                break;
            case Weather:
                result = new CouponPopUpWeather();
                break;
            case Time:
                result = new CouponPopUpTime();
                break;
            case Favorite:
                result = new CouponPopUpFavorite();
                break;
            case Location:
                result = new CouponPopUpLocation();
                break;
            case Info:
                result = new CouponPopUpInfo();
                break;
            case Event:
                result = new CouponPopUpEvent();
                break;
            default:
                result = new CouponPopUpGeneral();
                break;
        }
        return result;
    }
}
