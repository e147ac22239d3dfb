/*
 * Dagger Factory for RestaurantCursorHelper. create stores the given members injector, and each
 * get call constructs a new RestaurantCursorHelper and passes it through that injector, so two
 * calls return two separate instances.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RestaurantCursorHelper_Factory implements Factory<RestaurantCursorHelper> {
  private final MembersInjector<RestaurantCursorHelper> restaurantCursorHelperMembersInjector;

  public RestaurantCursorHelper_Factory(
      MembersInjector<RestaurantCursorHelper> restaurantCursorHelperMembersInjector) {
    // Requires a non-null injector; this assert runs only when Java assertions are enabled.
    assert restaurantCursorHelperMembersInjector != null;
    this.restaurantCursorHelperMembersInjector = restaurantCursorHelperMembersInjector;
  }

  @Override
  public RestaurantCursorHelper get() {
    return MembersInjectors.injectMembers(
        restaurantCursorHelperMembersInjector, new RestaurantCursorHelper());
  }

  public static Factory<RestaurantCursorHelper> create(
      MembersInjector<RestaurantCursorHelper> restaurantCursorHelperMembersInjector) {
    return new RestaurantCursorHelper_Factory(restaurantCursorHelperMembersInjector);
  }
}
