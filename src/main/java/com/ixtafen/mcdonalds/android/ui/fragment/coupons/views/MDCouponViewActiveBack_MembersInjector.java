/*
 * Fills the couponManager and profileFacade fields of a back-face coupon view from two providers,
 * calling get on each provider every time injectMembers runs; create is a factory that calls the
 * constructor with the same arguments.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewActiveBack_MembersInjector
    implements MembersInjector<MDCouponViewActiveBack> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewActiveBack_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider shows up
    // only when injectMembers calls get on it.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewActiveBack> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewActiveBack_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponViewActiveBack instance) {
    // Throws before touching any field, so a null instance leaves both providers unused.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
