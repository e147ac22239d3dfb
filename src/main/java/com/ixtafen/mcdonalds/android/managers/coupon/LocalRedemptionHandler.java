/*
 * Keeps a short list of coupon unique ids redeemed on this device, stored as one semicolon-joined
 * string in a private preferences file. The constructor loads it and addCoupon appends to it and
 * rewrites it. isCouponLocallyRedeemed reads only the in-memory copy.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;

import java.util.ArrayList;
import java.util.List;

public class LocalRedemptionHandler {
    private static final String LOCAL_REDEEMED_FILE = "local_redemptions";
    private static final String COUPON_IDS = "couponIdsString";
    private SharedPreferences sharedPreferences;
    private List<String> couponIds;
    public LocalRedemptionHandler(Context context) {
        sharedPreferences = context.getSharedPreferences(LOCAL_REDEEMED_FILE, Context.MODE_PRIVATE);
        String combinedString = sharedPreferences.getString(COUPON_IDS, "");
        couponIds = new ArrayList<>();
        // With nothing stored, split yields one empty string, so the list then starts with an
        // empty entry.
        String[] values = combinedString.split(";");
        for(String value : values) {
            couponIds.add(value);
        }
    }

    public void addCoupon(MDCoupon coupon) {
        couponIds.add(coupon.getUniqueId());
        // Caps the list at 20 by dropping the oldest id; adding a 21st id removes index 0. The
        // same id is not checked for, so it can appear twice.
        if(couponIds.size() > 20) {
            couponIds.remove(0);
        }
        String[] values = couponIds.toArray(new String[]{});
        String combined = null;
        for(String value : values) {
            if(combined != null) {
                combined = combined + ";" + value;
            } else {
                combined = value;
            }
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing first wipes every key in this preferences file before the joined string is
        // written back; commit writes synchronously.
        editor.clear();
        editor.putString(COUPON_IDS, combined);
        editor.commit();

    }
    public boolean isCouponLocallyRedeemed(MDCoupon coupon) {

        return couponIds.contains(coupon.getUniqueId());
    }
}
