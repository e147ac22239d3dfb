/*
 * Fills the fragment's package-visible couponManager field from a Provider, taking a value from
 * the provider on each injection.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponsFragment_MembersInjector implements MembersInjector<MDCouponsFragment> {

  private final Provider<MDCouponManager> couponManagerProvider;

  public MDCouponsFragment_MembersInjector(Provider<MDCouponManager> couponManagerProvider) {
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<MDCouponsFragment> create(
      Provider<MDCouponManager> couponManagerProvider) {
    return new MDCouponsFragment_MembersInjector(couponManagerProvider);
  }

  @Override
  public void injectMembers(MDCouponsFragment instance) {
    // injectMembers rejects a null fragment with an exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
  }

  /**
   * The static variant sets the same field but does no null check on the fragment.
   */
  public static void injectCouponManager(
      MDCouponsFragment instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }
}
