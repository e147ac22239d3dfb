package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Copies a coupon manager and a profile facade from two Providers into an MDCouponSurpriseView.
 * The providers are kept for the injector's lifetime, and each injectMembers call asks both for a
 * value again.
 */
public final class MDCouponSurpriseView_MembersInjector implements MembersInjector<MDCouponSurpriseView> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponSurpriseView_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is kept and fails on first use.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponSurpriseView> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponSurpriseView_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponSurpriseView instance) {
    // A null target is rejected with an explicit message before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
