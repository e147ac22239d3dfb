/*
 * Injects the couponManager and profileFacade fields declared on MDCouponViewInnerView, the shared
 * base of the coupon views. injectMembers fills both fields from providers kept since
 * construction. The two static helpers each set one field from a given provider, so a caller can
 * inject a single field on any instance without building an injector.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponViewInnerView_MembersInjector implements MembersInjector<MDCouponViewInnerView> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponViewInnerView_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These checks run only with assertions enabled; without them a null provider is stored and
    // fails on first use.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponViewInnerView> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponViewInnerView_MembersInjector(couponManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponViewInnerView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.couponManager = couponManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null, so a null target throws
   * NullPointerException at the field write.
   */
  public static void injectCouponManager(
      MDCouponViewInnerView instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectProfileFacade(
      MDCouponViewInnerView instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }
}
