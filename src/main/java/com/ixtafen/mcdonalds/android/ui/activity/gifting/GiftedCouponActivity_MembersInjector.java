/*
 * Writes the single couponManager field of GiftedCouponActivity from a stored provider when
 * injectMembers runs. The constructor and create only keep the provider, and the static helper
 * performs the same write with a provider passed in.
 */
package com.ixtafen.mcdonalds.android.ui.activity.gifting;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for GiftedCouponActivity; the field writes below are why those fields are
 * package-visible, not private.
 */
public final class GiftedCouponActivity_MembersInjector implements MembersInjector<GiftedCouponActivity> {
  private final Provider<MDCouponManager> couponManagerProvider;

  public GiftedCouponActivity_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<GiftedCouponActivity> create(
      Provider<MDCouponManager> couponManagerProvider) {
    return new GiftedCouponActivity_MembersInjector(
        couponManagerProvider);
  }

  @Override
  public void injectMembers(GiftedCouponActivity instance) {
    // A null instance is refused before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectCouponManager(
      GiftedCouponActivity instance, Provider<MDCouponManager> couponManagerProvider) {
    // No null check here: the provider's get() runs first, and a null instance then throws on the
    // write.
    instance.couponManager = couponManagerProvider.get();
  }
}
