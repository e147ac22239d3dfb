/*
 * Records the unique ids of coupons as strings in a list without duplicates and persists them as a
 * JSON array under "seenCouponIds". Loading replaces the list only when the stored array is
 * non-empty.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDCouponIdsList implements MDJSONSerializable {

    private static final String LIST_FIELD = "seenCouponIds";
    private List<String> seenCouponIds;

    public MDCouponIdsList() {
        seenCouponIds = new ArrayList<>();
    }

    public void addCoupon(MDCoupon coupon){

        // Linear contains check keeps each id at most once.
        if(!seenCouponIds.contains(coupon.getUniqueId())){
            seenCouponIds.add(coupon.getUniqueId());
        }
    }

    public boolean isCouponAvailable(MDCoupon coupon){

        // Returns true only for coupons whose id was previously added.
        return seenCouponIds.contains(coupon.getUniqueId());
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {

        JSONArray couponIds = new JSONArray(seenCouponIds);
        jsonObject.put(LIST_FIELD, couponIds);
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {

        // org.json's getJSONArray throws JSONException when the key is missing or is not an array.
        JSONArray couponIds = jsonObject.getJSONArray(LIST_FIELD);

        // An empty array leaves the current list untouched instead of clearing it.
        if(couponIds != null && couponIds.length() > 0){

            seenCouponIds = new ArrayList<>(couponIds.length());

            for(int i=0; i<couponIds.length(); i++){

                Object value = couponIds.get(i);

                // Integer ids become decimal strings; elements of any other type, such as Long or
                // Double, are skipped.
                if(value instanceof Integer){
                    seenCouponIds.add(String.format("%d", (Integer)value));
                }
                else if(value instanceof String){
                    seenCouponIds.add(((String) value));
                }
            }
        }
    }
}
