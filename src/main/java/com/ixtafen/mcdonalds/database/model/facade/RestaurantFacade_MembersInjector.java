/*
 * Fills the two injected fields of RestaurantFacade from separate providers. injectMembers rejects
 * a null target, then sets parkingFacade and cursorHelper. The static injectCursorHelper sets only
 * the cursor helper, so a facade built that way still needs parkingFacade assigned before
 * insertRestaurants or deleteParkings can use it.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.RestaurantCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantFacade_MembersInjector
    implements MembersInjector<RestaurantFacade> {
  private final Provider<ParkingFacade> parkingFacadeProvider;

  private final Provider<RestaurantCursorHelper> cursorHelperProvider;

  public RestaurantFacade_MembersInjector(
      Provider<ParkingFacade> parkingFacadeProvider,
      Provider<RestaurantCursorHelper> cursorHelperProvider) {
    // Each provider is checked only when assertions are enabled.
    assert parkingFacadeProvider != null;
    this.parkingFacadeProvider = parkingFacadeProvider;
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<RestaurantFacade> create(
      Provider<ParkingFacade> parkingFacadeProvider,
      Provider<RestaurantCursorHelper> cursorHelperProvider) {
    return new RestaurantFacade_MembersInjector(parkingFacadeProvider, cursorHelperProvider);
  }

  @Override
  public void injectMembers(RestaurantFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parking facade is required because RestaurantFacade routes its parking inserts and
    // deletes through it.
    instance.parkingFacade = parkingFacadeProvider.get();
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      RestaurantFacade instance, Provider<RestaurantCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
