/*
 * Copies a coupon manager and a profile facade from two Providers into the matching fields of an
 * MDCouponFlexibleFragmentView. The providers are held for the injector's whole life, and get() is
 * called again on every injectMembers call, so whether a view receives a shared instance depends
 * on each Provider.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponFlexibleFragmentView_MembersInjector implements MembersInjector<MDCouponFlexibleFragmentView> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponFlexibleFragmentView_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and fails at the first injectMembers.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponFlexibleFragmentView> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponFlexibleFragmentView_MembersInjector(
        couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponFlexibleFragmentView instance) {
    // A null target is rejected with an explicit message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
