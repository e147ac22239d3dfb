/*
 * Holds one Provider for each injected field of MDAdvertisementActivity and copies a value from
 * each into the activity when injectMembers runs. The static inject methods set a single field
 * each from the Provider they are given, with no injector instance needed.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MDAdvertisementActivity; the field writes below are why those fields are
 * package-visible, not private.
 */
public final class MDAdvertisementActivity_MembersInjector implements MembersInjector<MDAdvertisementActivity> {
  private final Provider<MDAdvertisementManager> adManagerProvider;
  private final Provider<MDDeepLinkingManager> deepLinkingManagerProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDAdvertisementActivity_MembersInjector(
      Provider<MDAdvertisementManager> adManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null Provider surfaces
    // later as a NullPointerException in injectMembers.
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert deepLinkingManagerProvider != null;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  /**
   * Static factory with the same arguments and the same effect as the constructor.
   */
  public static MembersInjector<MDAdvertisementActivity> create(
      Provider<MDAdvertisementManager> adManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDAdvertisementActivity_MembersInjector(
        adManagerProvider,
        deepLinkingManagerProvider,
        activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDAdvertisementActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Provider is asked again on every injection. Whether the activity gets a shared or a new
    // object depends on that Provider's scope.
    instance.adManager = adManagerProvider.get();
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
  }

  /**
   * Sets only adManager and leaves the other fields as they were.
   */
  public static void injectAdManager(
      MDAdvertisementActivity instance, Provider<MDAdvertisementManager> adManagerProvider) {
    instance.adManager = adManagerProvider.get();
  }

  public static void injectDeepLinkingManager(
      MDAdvertisementActivity instance, Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }

  public static void injectActivityTracking(
      MDAdvertisementActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }
}
