/*
 * Fills the couponManager field of a MDGiftCouponSelectionFragment from a Dagger Provider. It does
 * this through injectMembers, or through the static injectCouponManager when only a provider is at
 * hand.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDGiftCouponSelectionFragment_MembersInjector
		implements MembersInjector<MDGiftCouponSelectionFragment> {
	private final Provider<MDCouponManager> couponManagerProvider;

	public MDGiftCouponSelectionFragment_MembersInjector(Provider<MDCouponManager> couponManagerProvider) {
		// The assert only runs when the JVM has assertions enabled; otherwise a null provider
		// fails later, in get().
		assert couponManagerProvider != null;
		this.couponManagerProvider = couponManagerProvider;
	}

	@Override
	public void injectMembers(MDGiftCouponSelectionFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection calls get() again, so the provider's scope decides whether instances are
		// shared.
		instance.couponManager = couponManagerProvider.get();
	}

	public static MembersInjector<MDGiftCouponSelectionFragment> create(
			Provider<MDCouponManager> couponManagerProvider) {
		return new MDGiftCouponSelectionFragment_MembersInjector(couponManagerProvider);
	}

	public static void injectCouponManager(MDGiftCouponSelectionFragment instance,
			Provider<MDCouponManager> couponManagerProvider) {
		instance.couponManager = couponManagerProvider.get();
	}
}
