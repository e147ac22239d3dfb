/*
 * Dagger members injector for MDRouteConfirmation. injectMembers fills both package-visible
 * fields, the tracker first and then the location manager, and each static helper sets one field
 * alone. The constructor's asserts reject null providers only when assertions are enabled;
 * otherwise a null provider is stored and fails at its first get.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for MDRouteConfirmation: the tracker and the location manager that gives
 * the route its starting point.
 */
public final class MDRouteConfirmation_MembersInjector implements MembersInjector<MDRouteConfirmation> {
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<MDLocationManager> locationManagerProvider;

  public MDRouteConfirmation_MembersInjector(
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor and only forwards
   * them to it.
   */
  public static MembersInjector<MDRouteConfirmation> create(
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    return new MDRouteConfirmation_MembersInjector(
        activityTrackingProvider,
        locationManagerProvider);
  }

  @Override
  public void injectMembers(MDRouteConfirmation instance) {
    // A null instance fails here with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityTracking = activityTrackingProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectActivityTracking(
      MDRouteConfirmation instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  /**
   * Like the other static helper, this skips the null check and calls get once per call.
   */
  public static void injectLocationManager(
      MDRouteConfirmation instance, Provider<MDLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
