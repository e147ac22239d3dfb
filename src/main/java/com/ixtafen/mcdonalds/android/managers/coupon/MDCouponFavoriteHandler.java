/*
 * Keeps the user's favorite coupons in a cached managed model that is restored from and persisted
 * to the application's cache repository. The constructor injects its fields, then restores the
 * list and calls the CallBack when that finishes, whether or not it succeeded. favoriteCoupon and
 * unFavoriteCoupon always send tracking events. They change the list, the per-product tags and the
 * stored copy only when membership actually changes. Every read goes through getSafeCouponList, so
 * an absent model becomes an empty list.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponList;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.android.utility.model.MDManagedModel;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MDCouponFavoriteHandler {
    private MDManagedModel<MDCouponList> managedFavoriteCoupons;
    private CallBack callBackHandler;

    @Inject MDActivityTracking activityTracking;
    @Inject MDTracking mdTracking;
    @Inject TagManager tagManager;

    public interface CallBack { void favoriteCouponsLoaded(); }

    public MDCouponFavoriteHandler(Context context, CallBack callBack) {
        this.callBackHandler = callBack;
        // Injection runs first so the tracking and tag fields are set before any public method can
        // use them.
        MDApplication.getApplicationComponent(context).inject(this);
        managedFavoriteCoupons = new MDManagedModel<>(300L, "favoriteCoupons");
        managedFavoriteCoupons.restoreFromRepository(MDApplication.getCacheRepository(), new MDCallback.Success() {
            @Override public void completion(boolean success) {
                // The callback is optional; a null CallBack just skips the notification.
                if (callBackHandler != null) {
                    callBackHandler.favoriteCouponsLoaded();
                }
            }
        });
    }

    public void favoriteCoupon(Context context, MDCoupon coupon) {
        List<MDCoupon> couponList = getSafeCouponList().getCoupons();

        activityTracking.likeCoupon(coupon);
        mdTracking.trackEventFavoriteCoupon(coupon);

        if (!couponList.contains(coupon)) {
            // Each product of the coupon gets a product tag, so favoriting a coupon with products
            // 5 and 9 adds two tags.
            for(int productId : coupon.getProductIds()) {
                Tag productTag = Tag.createFromProductIdentifier(productId);
                tagManager.addTag(productTag);
            }

            couponList.add(coupon);
            // The updated list is wrapped in a new model and persisted with no completion
            // callback.
            managedFavoriteCoupons.setModel(new MDCouponList(couponList));
            managedFavoriteCoupons.persistToRepository(MDApplication.getCacheRepository(), null);
        }
    }

    public void unFavoriteCoupon(Context context, MDCoupon coupon) {
        List<MDCoupon> couponList = getSafeCouponList().getCoupons();

        activityTracking.unlikeCoupon(coupon);
        mdTracking.trackEventUnfavoriteCoupon(coupon.getTitle());

        if (couponList.contains(coupon)) {
            for(int productId : coupon.getProductIds()) {
                Tag productTag = Tag.createFromProductIdentifier(productId);
                // Removal mirrors favoriteCoupon: the same per-product tags are deleted before the
                // coupon leaves the list.
                tagManager.deleteTag(productTag);
            }
            couponList.remove(coupon);
            managedFavoriteCoupons.setModel(new MDCouponList(couponList));
            managedFavoriteCoupons.persistToRepository(MDApplication.getCacheRepository(), null);
        }
    }

    public boolean isCouponFavorite(MDCoupon coupon) {
        MDCouponList couponList = getSafeCouponList();
        return couponList.getCoupons().contains(coupon);
    }

    public void listFavoriteCoupons(MDCallback.SuccessObject<List<MDCoupon>> callBack) {
        List<MDCoupon> coupons = getSafeCouponList().getCoupons();
        MDCallback.handleCallback(callBack, true, coupons);
    }

    private MDCouponList getSafeCouponList() {
        // Lazily installs an empty list so callers never see a null model.
        if (managedFavoriteCoupons.getModel() == null) {
            managedFavoriteCoupons.setModel(new MDCouponList(new ArrayList<MDCoupon>()));
        }
        return managedFavoriteCoupons.getModel();
    }
}
