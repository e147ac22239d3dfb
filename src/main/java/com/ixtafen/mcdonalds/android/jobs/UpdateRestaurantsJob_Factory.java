/*
 * Dagger factory that builds UpdateRestaurantsJob. get() calls the constructor with a facade and a
 * service taken from their providers, then hands the new object to the members injector and
 * returns it. create() is the static entry a component uses to pass the three providers in.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.RestaurantFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateRestaurantsJob_Factory implements Factory<UpdateRestaurantsJob> {
  private final MembersInjector<UpdateRestaurantsJob> updateRestaurantsJobMembersInjector;

  private final Provider<RestaurantFacade> restaurantFacadeProvider;

  private final Provider<McDonaldsService> serviceProvider;

  public UpdateRestaurantsJob_Factory(
      MembersInjector<UpdateRestaurantsJob> updateRestaurantsJobMembersInjector,
      Provider<RestaurantFacade> restaurantFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // These asserts reject null providers only when Java assertions are enabled.
    assert updateRestaurantsJobMembersInjector != null;
    this.updateRestaurantsJobMembersInjector = updateRestaurantsJobMembersInjector;
    assert restaurantFacadeProvider != null;
    this.restaurantFacadeProvider = restaurantFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateRestaurantsJob get() {
    // The constructor runs with its arguments first, and member injection runs on the finished
    // object second.
    return MembersInjectors.injectMembers(
        updateRestaurantsJobMembersInjector,
        new UpdateRestaurantsJob(restaurantFacadeProvider.get(), serviceProvider.get()));
  }

  public static Factory<UpdateRestaurantsJob> create(
      MembersInjector<UpdateRestaurantsJob> updateRestaurantsJobMembersInjector,
      Provider<RestaurantFacade> restaurantFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateRestaurantsJob_Factory(
        updateRestaurantsJobMembersInjector, restaurantFacadeProvider, serviceProvider);
  }
}
