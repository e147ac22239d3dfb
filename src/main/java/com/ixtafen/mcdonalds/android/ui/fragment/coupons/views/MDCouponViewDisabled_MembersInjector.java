/*
 * Fills the couponManager and profileFacade fields of an MDCouponViewDisabled for Dagger. Both
 * providers are captured once by create or the constructor and read on each injectMembers call, so
 * repeated injection replaces the previous field values.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewDisabled_MembersInjector implements MembersInjector<MDCouponViewDisabled> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewDisabled_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewDisabled> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewDisabled_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponViewDisabled instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The manager is fetched and assigned before the facade; if couponManagerProvider.get()
    // throws, profileFacade is left untouched.
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
