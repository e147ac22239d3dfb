/*
 * Shared base for products and menus: common catalogue fields, the configuration contract that
 * subclasses implement, and a coupon count drawn from the coupon manager.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.database.beans.DataObject;

import java.util.List;

public abstract class ProductBase extends DataObject {
    public String name;
    public boolean favorite = false;
    public String description;
    public String image;
    public int order = 0;
    /**
     * getType runs here during construction, before subclass fields are set, so overrides must
     * return static data as Menu and Product do.
     */
    public String type = getType();
    public Boolean standalone_available = true;
    public String category;
    public Integer category_id;

    protected abstract String getType();

    public abstract boolean isProductConfigurable(Context context);

    public abstract List<? extends ProductBaseConfiguration> getConfigurations();

    public abstract List<Extra> getAvailableExtras(Context context);

    private transient MDCouponManager couponManager;

    public ProductBase(MDCouponManager couponManager) {
        super();
        this.couponManager = couponManager;
    }

    public Categories getCategory() {
        return new Categories();
    }

    /**
     * Counts every occurrence of this id across all coupons' product id lists and skips null
     * coupons and null lists; coupons listing 5 twice and 5 once give 3 for id 5.
     */
    public int getCouponCount() {
        int count = 0;
        List<MDCoupon> coupons = couponManager.getCoupons();
        for (MDCoupon coupon : coupons) {
            if (coupon != null && coupon.getProductIds() != null) {
                for (int id : coupon.getProductIds()) {
                    if (id == this.id) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }
}
