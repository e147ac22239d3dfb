/*
 * Supplies RestaurantManager instances: get() builds a new manager with the no-argument
 * constructor and then has the members injector fill its facade and location fields, so each call
 * returns a new, fully injected object. The static create method only wraps the given injector in
 * a factory.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RestaurantManager_Factory implements Factory<RestaurantManager> {
  private final MembersInjector<RestaurantManager> restaurantManagerMembersInjector;

  public RestaurantManager_Factory(
      MembersInjector<RestaurantManager> restaurantManagerMembersInjector) {
    assert restaurantManagerMembersInjector != null;
    this.restaurantManagerMembersInjector = restaurantManagerMembersInjector;
  }

  @Override
  public RestaurantManager get() {
    return MembersInjectors.injectMembers(
        restaurantManagerMembersInjector, new RestaurantManager());
  }

  public static Factory<RestaurantManager> create(
      MembersInjector<RestaurantManager> restaurantManagerMembersInjector) {
    return new RestaurantManager_Factory(restaurantManagerMembersInjector);
  }
}
