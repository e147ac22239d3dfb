/*
 * Writes a coupon manager and a profile facade into an MDCouponViewActive using Dagger's
 * MembersInjector contract. The providers are held from construction and queried again on every
 * injectMembers call, and their results are assigned directly to the instance's couponManager and
 * profileFacade fields.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewActive_MembersInjector implements MembersInjector<MDCouponViewActive> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewActive_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewActive> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewActive_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponViewActive instance) {
    // A null target is rejected before either provider is queried, so a failed call never reaches
    // get() on either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
