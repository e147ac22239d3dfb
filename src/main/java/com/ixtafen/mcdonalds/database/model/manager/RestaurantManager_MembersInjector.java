/*
 * Fills the three injected fields of a RestaurantManager from stored providers. injectMembers asks
 * each provider for a value and assigns the facade, the assortment facade and the location manager
 * in that order. It can do so because those fields are package-private in the same package. The
 * static inject methods each set one field.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantManager_MembersInjector
    implements MembersInjector<RestaurantManager> {
  private final Provider<RestaurantFacade> restaurantFacadeProvider;

  private final Provider<AssortmentFacade> assortmentFacadeProvider;

  private final Provider<MDLocationManager> locationManagerProvider;

  public RestaurantManager_MembersInjector(
      Provider<RestaurantFacade> restaurantFacadeProvider,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException when get is called on it.
    assert restaurantFacadeProvider != null;
    this.restaurantFacadeProvider = restaurantFacadeProvider;
    assert assortmentFacadeProvider != null;
    this.assortmentFacadeProvider = assortmentFacadeProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<RestaurantManager> create(
      Provider<RestaurantFacade> restaurantFacadeProvider,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    return new RestaurantManager_MembersInjector(
        restaurantFacadeProvider, assortmentFacadeProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantManager instance) {
    // A null instance fails at once with a descriptive message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restaurantFacade = restaurantFacadeProvider.get();
    instance.assortmentFacade = assortmentFacadeProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * The provider's get is called at assignment time, so a provider that returns new objects gives
   * a new value on each call.
   */
  public static void injectRestaurantFacade(
      RestaurantManager instance, Provider<RestaurantFacade> restaurantFacadeProvider) {
    instance.restaurantFacade = restaurantFacadeProvider.get();
  }

  public static void injectAssortmentFacade(
      RestaurantManager instance, Provider<AssortmentFacade> assortmentFacadeProvider) {
    instance.assortmentFacade = assortmentFacadeProvider.get();
  }

  public static void injectLocationManager(
      RestaurantManager instance, Provider<MDLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
