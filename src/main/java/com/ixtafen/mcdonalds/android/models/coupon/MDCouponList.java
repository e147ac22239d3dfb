/*
 * Wraps a list of MDCoupon and persists it as a JSON array of objects under "coupons", with each
 * coupon writing and reading its own fields in its own object.
 */
package com.ixtafen.mcdonalds.android.models.coupon;

import com.ixtafen.mcdonalds.android.utility.persistence.MDJSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDCouponList implements MDJSONSerializable {

    private static final String COUPON_LIST = "coupons";
    private List<MDCoupon> coupons;

    /**
     * Keeps the caller's list reference, so later changes on either side are shared.
     */
    public MDCouponList(List<MDCoupon> coupons) {
        this.coupons = coupons;
    }

    public MDCouponList() {
        coupons = new ArrayList<>();
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<MDCoupon> getCoupons() {
        return coupons;
    }

    @Override
    public void saveToJson(JSONObject jsonObject) throws JSONException {

        JSONArray list = new JSONArray();

        for(MDCoupon coupon : coupons){
            JSONObject o = new JSONObject();
            coupon.saveToJson(o);
            list.put(o);
        }

        jsonObject.put(COUPON_LIST, list);
    }

    @Override
    public void loadFromJson(JSONObject jsonObject) throws JSONException {

        // Coupons are collected in a local list and assigned only after the whole array is read,
        // so a JSONException partway through leaves the previous list in place.
        List<MDCoupon> coupons = new ArrayList<>();

        // Throws JSONException if the key is missing, unlike an empty array, which yields an empty
        // list.
        JSONArray list = jsonObject.getJSONArray(COUPON_LIST);

        JSONObject o = null;
        for(int i=0; i<list.length(); i++){
            o = list.getJSONObject(i);
            MDCoupon coupon = new MDCoupon();
            coupon.loadFromJson(o);
            coupons.add(coupon);
        }

        this.coupons = coupons;
    }
}
