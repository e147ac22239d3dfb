/*
 * Dagger members injector that sets MDRouteChooser's package-visible activityTracking field from a
 * provider. It does this either through injectMembers on a whole instance or through the static
 * helper that takes the provider directly.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for MDRouteChooser, which injects only its tracker.
 */
public final class MDRouteChooser_MembersInjector implements MembersInjector<MDRouteChooser> {
  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDRouteChooser_MembersInjector(Provider<MDActivityTracking> activityTrackingProvider) {
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  public static MembersInjector<MDRouteChooser> create(Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDRouteChooser_MembersInjector(activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDRouteChooser instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection; whether every call returns the same tracker depends on the
    // provider's binding.
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectActivityTracking(
      MDRouteChooser instance, Provider<MDActivityTracking> activityTrackingProvider) {
    // Unlike injectMembers, this does not check the instance for null first.
    instance.activityTracking = activityTrackingProvider.get();
  }
}
