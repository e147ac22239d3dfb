/*
 * Creates UpdateRestaurantsDistanceJob objects: get() obtains a RestaurantManager and an
 * MDLocationManager from the providers, constructs the job in that argument order, and runs the
 * members injector on it before returning it.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateRestaurantsDistanceJob_Factory implements Factory<UpdateRestaurantsDistanceJob> {
  private final MembersInjector<UpdateRestaurantsDistanceJob> updateRestaurantsDistanceJobMembersInjector;
  private final Provider<RestaurantManager> restaurantManagerProvider;
  private final Provider<MDLocationManager> locationManagerProvider;

  public UpdateRestaurantsDistanceJob_Factory(
      MembersInjector<UpdateRestaurantsDistanceJob> updateRestaurantsDistanceJobMembersInjector,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    // These asserts catch null providers only when assertions are enabled at runtime; otherwise a
    // null is stored and get() throws NullPointerException.
    assert updateRestaurantsDistanceJobMembersInjector != null;
    this.updateRestaurantsDistanceJobMembersInjector = updateRestaurantsDistanceJobMembersInjector;
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public UpdateRestaurantsDistanceJob get() {
    // Each call produces a new job, so the listener and observer registrations made by one run
    // belong to that instance only.
    return MembersInjectors.injectMembers(
        updateRestaurantsDistanceJobMembersInjector,
        new UpdateRestaurantsDistanceJob(restaurantManagerProvider.get(), locationManagerProvider.get()));
  }

  /**
   * Static shortcut that wraps the constructor and returns it as a Factory.
   */
  public static Factory<UpdateRestaurantsDistanceJob> create(
      MembersInjector<UpdateRestaurantsDistanceJob> updateRestaurantsDistanceJobMembersInjector,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    return new UpdateRestaurantsDistanceJob_Factory(
        updateRestaurantsDistanceJobMembersInjector, restaurantManagerProvider, locationManagerProvider);
  }
}
