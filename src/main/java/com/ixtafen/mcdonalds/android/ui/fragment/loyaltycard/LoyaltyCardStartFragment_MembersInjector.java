/*
 * Fills the two injected fields of LoyaltyCardStartFragment, couponManager and loyaltyCardManager,
 * from Dagger Providers. injectMembers rejects a null fragment and then sets both fields in that
 * order. The two static methods each set one field without that check. Every call asks its
 * provider for a fresh value, so whether instances are shared depends on each provider's scope.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardStartFragment_MembersInjector implements MembersInjector<LoyaltyCardStartFragment> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public LoyaltyCardStartFragment_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {  
    // These asserts act only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException on the first injection.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<LoyaltyCardStartFragment> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {  
      return new LoyaltyCardStartFragment_MembersInjector(couponManagerProvider, loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardStartFragment instance) {  
    // The null check comes before either field is touched, so a null target leaves both providers
    // unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  /**
   * Sets only couponManager and leaves loyaltyCardManager as it was.
   */
  public static void injectCouponManager(LoyaltyCardStartFragment instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  /**
   * Sets only loyaltyCardManager, the field onActivityCreated reads to decide whether the activity
   * is finished.
   */
  public static void injectLoyaltyCardManager(LoyaltyCardStartFragment instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
