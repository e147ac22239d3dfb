/*
 * Produces RestaurantFacade objects: get builds a new facade and runs the members injector on it,
 * which supplies both the parking facade and the cursor helper, then returns it.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RestaurantFacade_Factory implements Factory<RestaurantFacade> {
  private final MembersInjector<RestaurantFacade> restaurantFacadeMembersInjector;

  public RestaurantFacade_Factory(
      MembersInjector<RestaurantFacade> restaurantFacadeMembersInjector) {
    // Enforced only with assertions enabled; create passes its argument straight through.
    assert restaurantFacadeMembersInjector != null;
    this.restaurantFacadeMembersInjector = restaurantFacadeMembersInjector;
  }

  @Override
  public RestaurantFacade get() {
    return MembersInjectors.injectMembers(
        restaurantFacadeMembersInjector, new RestaurantFacade());
  }

  public static Factory<RestaurantFacade> create(
      MembersInjector<RestaurantFacade> restaurantFacadeMembersInjector) {
    return new RestaurantFacade_Factory(restaurantFacadeMembersInjector);
  }
}
