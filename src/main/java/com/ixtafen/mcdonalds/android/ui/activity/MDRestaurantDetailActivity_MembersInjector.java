/*
 * Keeps one Dagger provider and, on each injectMembers call, stores a fresh get() result in the
 * activity's activityTracking field.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for MDRestaurantDetailActivity, which injects only its tracker.
 */
public final class MDRestaurantDetailActivity_MembersInjector implements MembersInjector<MDRestaurantDetailActivity> {
  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDRestaurantDetailActivity_MembersInjector(Provider<MDActivityTracking> activityTrackingProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails at
    // the first injection.
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  public static MembersInjector<MDRestaurantDetailActivity> create(Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDRestaurantDetailActivity_MembersInjector(activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDRestaurantDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityTracking = activityTrackingProvider.get();
  }

  /**
   * Single-field setter that, unlike injectMembers, does not check the activity for null before
   * writing.
   */
  public static void injectActivityTracking(
      MDRestaurantDetailActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }
}
