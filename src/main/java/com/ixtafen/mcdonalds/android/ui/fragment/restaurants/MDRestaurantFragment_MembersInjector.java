/*
 * Supplies MDRestaurantFragment with its three injected fields, restaurantManager, facilityFacade
 * and mdTracking, each taken from its own Dagger Provider. injectMembers sets all three at once
 * after rejecting a null instance, while the static inject methods each set one field on a given
 * instance from a given provider.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDRestaurantFragment_MembersInjector
    implements MembersInjector<MDRestaurantFragment> {
  private final Provider<RestaurantManager> restaurantManagerProvider;

  private final Provider<FacilityFacade> facilityFacadeProvider;

  private final Provider<MDTracking> mdTrackingProvider;

  public MDRestaurantFragment_MembersInjector(
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<FacilityFacade> facilityFacadeProvider,
      Provider<MDTracking> mdTrackingProvider) {
    // Asserts run only with assertions enabled, so without them a null provider is stored and
    // first shows up when injectMembers calls get on it.
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
    assert facilityFacadeProvider != null;
    this.facilityFacadeProvider = facilityFacadeProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  public static MembersInjector<MDRestaurantFragment> create(
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<FacilityFacade> facilityFacadeProvider,
      Provider<MDTracking> mdTrackingProvider) {
    return new MDRestaurantFragment_MembersInjector(
        restaurantManagerProvider, facilityFacadeProvider, mdTrackingProvider);
  }

  @Override
  public void injectMembers(MDRestaurantFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so injecting the same fragment twice replaces all three
    // fields.
    instance.restaurantManager = restaurantManagerProvider.get();
    instance.facilityFacade = facilityFacadeProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null, so a null
   * instance fails with a NullPointerException at the field write.
   */
  public static void injectRestaurantManager(
      MDRestaurantFragment instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  public static void injectFacilityFacade(
      MDRestaurantFragment instance, Provider<FacilityFacade> facilityFacadeProvider) {
    instance.facilityFacade = facilityFacadeProvider.get();
  }

  public static void injectMdTracking(
      MDRestaurantFragment instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
