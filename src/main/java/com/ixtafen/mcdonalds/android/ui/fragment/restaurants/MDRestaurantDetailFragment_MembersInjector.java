/*
 * Fills the restaurantManager field of an MDRestaurantDetailFragment with a value from a Dagger
 * Provider. create wraps the constructor, injectMembers sets the field after rejecting a null
 * instance, and injectRestaurantManager sets it on a given instance without that check.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.restaurants;

import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDRestaurantDetailFragment_MembersInjector
    implements MembersInjector<MDRestaurantDetailFragment> {
  private final Provider<RestaurantManager> restaurantManagerProvider;

  public MDRestaurantDetailFragment_MembersInjector(
      Provider<RestaurantManager> restaurantManagerProvider) {
    // The assert runs only when the JVM has assertions enabled; without them a null provider is
    // stored and first shows up as a NullPointerException when injectMembers calls get.
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
  }

  public static MembersInjector<MDRestaurantDetailFragment> create(
      Provider<RestaurantManager> restaurantManagerProvider) {
    return new MDRestaurantDetailFragment_MembersInjector(restaurantManagerProvider);
  }

  @Override
  public void injectMembers(MDRestaurantDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  public static void injectRestaurantManager(
      MDRestaurantDetailFragment instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }
}
