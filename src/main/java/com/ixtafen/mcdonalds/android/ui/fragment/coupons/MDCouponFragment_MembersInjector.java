/*
 * Dagger members injector for the coupon fragment, holding one Provider per injected field.
 * injectMembers takes one value from each provider and writes it straight into the fragment's
 * package-private fields. The static inject methods do the same for a single field. Whether get
 * returns a shared or a new object depends on each provider's binding.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponFragment_MembersInjector implements MembersInjector<MDCouponFragment> {
  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<MDActivityTracking> activityTrackingProvider;

  private final Provider<MDTracking> mdTrackingProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<MDFlagsManager> flagsManagerProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null provider is stored and
   * fails with NullPointerException when injectMembers calls get on it.
   */
  public MDCouponFragment_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert flagsManagerProvider != null;
    this.flagsManagerProvider = flagsManagerProvider;
  }

  /**
   * Static factory that returns the same injector the constructor would build.
   */
  public static MembersInjector<MDCouponFragment> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    return new MDCouponFragment_MembersInjector(
        couponManagerProvider,
        activityTrackingProvider,
        mdTrackingProvider,
        tagManagerProvider,
        flagsManagerProvider);
  }

  @Override
  public void injectMembers(MDCouponFragment instance) {
    // Fails early with an explicit message instead of an anonymous NullPointerException on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls each provider once per injection, in declaration order.
    instance.couponManager = couponManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.flagsManager = flagsManagerProvider.get();
  }

  /**
   * Sets only the coupon manager field and, unlike injectMembers, does not check the instance for
   * null.
   */
  public static void injectCouponManager(
      MDCouponFragment instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectActivityTracking(
      MDCouponFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectMdTracking(
      MDCouponFragment instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }

  public static void injectTagManager(
      MDCouponFragment instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectFlagsManager(
      MDCouponFragment instance, Provider<MDFlagsManager> flagsManagerProvider) {
    instance.flagsManager = flagsManagerProvider.get();
  }
}
