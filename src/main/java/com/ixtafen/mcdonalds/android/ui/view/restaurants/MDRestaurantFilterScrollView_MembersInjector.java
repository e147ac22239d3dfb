/*
 * Fills the restaurantManager field of an MDRestaurantFilterScrollView from a Provider. One
 * Provider is kept per injector, and each injection calls get on it again. injectMembers rejects a
 * null target, while the static injectRestaurantManager does the same assignment without that
 * check.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDRestaurantFilterScrollView_MembersInjector implements MembersInjector<MDRestaurantFilterScrollView> {
  private final Provider<RestaurantManager> restaurantManagerProvider;

  public MDRestaurantFilterScrollView_MembersInjector(
      Provider<RestaurantManager> restaurantManagerProvider) {      
    // Checked only when the JVM runs with assertions enabled. Otherwise a null provider is stored,
    // and the failure comes at the first get call.
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
  }

  public static MembersInjector<MDRestaurantFilterScrollView> create(
      Provider<RestaurantManager> restaurantManagerProvider) {    
    return new MDRestaurantFilterScrollView_MembersInjector(restaurantManagerProvider);
  }

  @Override
  public void injectMembers(MDRestaurantFilterScrollView instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // restaurantManager is package-private, which lets this class in the same package assign it
    // directly.
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  public static void injectRestaurantManager(
      MDRestaurantFilterScrollView instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }
}
