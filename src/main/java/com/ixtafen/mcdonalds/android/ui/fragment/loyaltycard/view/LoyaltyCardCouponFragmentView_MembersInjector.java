/*
 * Sets the two @Inject fields of LoyaltyCardCouponFragmentView from one Provider each.
 * injectMembers fills both fields in a single call, while each static helper sets one field from
 * the provider it is given. Every call asks the provider again, so the provider's own scope
 * decides whether the view gets a shared manager or a new one. The fields are written directly,
 * which works because they are package-private and this class sits in the same package.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.view;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardCouponFragmentView_MembersInjector
    implements MembersInjector<LoyaltyCardCouponFragmentView> {
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public LoyaltyCardCouponFragmentView_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<LoyaltyCardCouponFragmentView> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    return new LoyaltyCardCouponFragmentView_MembersInjector(
        couponManagerProvider, loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardCouponFragmentView instance) {
    // A null view is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  public static void injectCouponManager(
      LoyaltyCardCouponFragmentView instance,
      Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectLoyaltyCardManager(
      LoyaltyCardCouponFragmentView instance,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
