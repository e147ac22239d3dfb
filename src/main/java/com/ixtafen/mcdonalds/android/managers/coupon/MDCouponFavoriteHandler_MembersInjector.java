/*
 * Dagger members injector that fills the activityTracking, tagManager and mdTracking fields of an
 * already constructed MDCouponFavoriteHandler. The three providers are captured once at
 * construction. Each injectMembers call then pulls a value from every provider and writes it into
 * the instance, so whether the handler gets shared or new objects depends on how each provider is
 * bound.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponFavoriteHandler_MembersInjector
    implements MembersInjector<MDCouponFavoriteHandler> {
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDTracking> mdTrackingProvider;

  public MDCouponFavoriteHandler_MembersInjector(
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    // Null providers are rejected only when Java assertions are enabled; otherwise a null is
    // stored and fails later at get().
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  public static MembersInjector<MDCouponFavoriteHandler> create(
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    return new MDCouponFavoriteHandler_MembersInjector(
        activityTrackingProvider, tagManagerProvider, mdTrackingProvider);
  }

  @Override
  public void injectMembers(MDCouponFavoriteHandler instance) {
    // A null target fails fast here with a clear message instead of inside the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * These static single-field variants let a caller inject one dependency without building the
   * injector; they do not check the instance for null.
   */
  public static void injectActivityTracking(
      MDCouponFavoriteHandler instance,
      Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      MDCouponFavoriteHandler instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectMdTracking(
      MDCouponFavoriteHandler instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
