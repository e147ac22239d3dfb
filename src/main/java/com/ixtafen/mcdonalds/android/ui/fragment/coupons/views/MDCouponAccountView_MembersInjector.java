/*
 * Fills the couponManager and profileFacade fields of an MDCouponAccountView, each from its own
 * Provider. create() builds the injector from the two providers.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponAccountView_MembersInjector implements MembersInjector<MDCouponAccountView> {
	private final Provider<MDCouponManager> couponManagerProvider;
	private final Provider<ProfileFacade> profileFacadeProvider;

	public MDCouponAccountView_MembersInjector(Provider<MDCouponManager> couponManagerProvider,
			Provider<ProfileFacade> profileFacadeProvider) {
		// These asserts only run with assertions enabled; without them a null provider fails at
		// get().
		assert couponManagerProvider != null;
		this.couponManagerProvider = couponManagerProvider;
		assert profileFacadeProvider != null;
		this.profileFacadeProvider = profileFacadeProvider;
	}

	@Override
	public void injectMembers(MDCouponAccountView instance) {
		// A null view is rejected with an explicit message before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// get() is called on each injection, so the provider's scope decides whether the view
			// shares instances.
			instance.couponManager = this.couponManagerProvider.get();
			instance.profileFacade = this.profileFacadeProvider.get();
		}
	}

	public static MembersInjector<MDCouponAccountView> create(Provider<MDCouponManager> couponManagerProvider,
			Provider<ProfileFacade> profileFacadeProvider) {
		return new MDCouponAccountView_MembersInjector(couponManagerProvider,
				profileFacadeProvider);
	}
}
