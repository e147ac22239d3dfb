/*
 * Implements Dagger's MembersInjector for FavoriteListItemView, storing a Provider for its
 * couponManager and productManager fields. injectMembers copies one value from each provider into
 * the view. Nothing is fetched before then, and the static helpers each fill only the field they
 * name.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteListItemView_MembersInjector implements MembersInjector<FavoriteListItemView> {
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<ProductManager> productManagerProvider;

  public FavoriteListItemView_MembersInjector(Provider<MDCouponManager> couponManagerProvider, Provider<ProductManager> productManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, at get().
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<FavoriteListItemView> create(Provider<MDCouponManager> couponManagerProvider, Provider<ProductManager> productManagerProvider) { 
      return new FavoriteListItemView_MembersInjector(couponManagerProvider, productManagerProvider);
  }

  @Override
  public void injectMembers(FavoriteListItemView instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.productManager = productManagerProvider.get();
  }

  public static void injectCouponManager(FavoriteListItemView instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectProductManager(FavoriteListItemView instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }
}
