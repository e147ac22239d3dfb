/*
 * Injects a coupon manager and a profile facade into an MDCouponViewActiveFront through Dagger's
 * MembersInjector contract. create and the constructor store the two providers. Each injectMembers
 * call asks both providers for a value and writes it straight into the instance's couponManager
 * and profileFacade fields, so those fields must be visible from this package.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewActiveFront_MembersInjector implements MembersInjector<MDCouponViewActiveFront> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewActiveFront_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later inside injectMembers.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewActiveFront> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewActiveFront_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponViewActiveFront instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
