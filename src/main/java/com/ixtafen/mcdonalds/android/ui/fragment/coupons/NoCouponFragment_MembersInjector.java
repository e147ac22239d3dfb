/*
 * Injects newsFacade and activityTracking into a NoCouponFragment, taking each value from its own
 * Provider. The static helpers set a single field each.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCouponFragment_MembersInjector
		implements MembersInjector<NoCouponFragment> {
	private final Provider<NewsFacade> newsFacadeProvider;
	private final Provider<MDActivityTracking> activityTrackingProvider;

	public NoCouponFragment_MembersInjector(Provider<NewsFacade> newsFacadeProvider,
			Provider<MDActivityTracking> activityTrackingProvider) {
		// Asserts are checked only with assertions enabled, so a null provider may surface only
		// when get() is first called.
		assert newsFacadeProvider != null;
		this.newsFacadeProvider = newsFacadeProvider;
		assert activityTrackingProvider != null;
		this.activityTrackingProvider = activityTrackingProvider;
	}

	@Override
	public void injectMembers(NoCouponFragment instance) {
		// Fails fast with a clear message instead of a bare dereference error.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Both providers are queried on each call, so injecting twice can replace existing
		// instances.
		instance.newsFacade = newsFacadeProvider.get();
		instance.activityTracking = activityTrackingProvider.get();
	}

	public static MembersInjector<NoCouponFragment> create(
			Provider<NewsFacade> newsFacadeProvider,
			Provider<MDActivityTracking> activityTrackingProvider) {
		return new NoCouponFragment_MembersInjector(newsFacadeProvider, activityTrackingProvider);
	}

	public static void injectNewsFacade(NoCouponFragment instance,
			Provider<NewsFacade> newsFacadeProvider) {
		instance.newsFacade = newsFacadeProvider.get();
	}

	public static void injectActivityTracking(NoCouponFragment instance,
			Provider<MDActivityTracking> activityTrackingProvider) {
		instance.activityTracking = activityTrackingProvider.get();
	}
}
