/*
 * Dagger members injector for MDCouponViewActivation that fills its couponManager and
 * profileFacade fields. Each injectMembers call asks both providers for a value with get(), so
 * whether the instances are shared depends on how the providers are scoped.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewActivation_MembersInjector implements MembersInjector<MDCouponViewActivation> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewActivation_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider, Provider<ProfileFacade> profileFacadeProvider) {
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewActivation> create(
      Provider<MDCouponManager> couponManagerProvider, Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewActivation_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  /**
   * Writes the fields directly, so they must be accessible from this package. A null target is
   * rejected with NullPointerException before either provider is used.
   */
  @Override
  public void injectMembers(MDCouponViewActivation instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }
}
