/*
 * Fills the injected fields of a ProductOrderListFragment from javax.inject Providers, one per
 * dependency type. The constructor, or the static create factory, stores the providers.
 * injectMembers then calls get() on each provider and assigns the results, including fields
 * declared in ProductBaseFragment. The static inject methods each set one field of a given
 * fragment from a given provider, and nothing is injected until injectMembers or one of them is
 * called.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOrderListFragment_MembersInjector implements MembersInjector<ProductOrderListFragment> {
  private final Provider<OrderProductManager> orderProductManagerProvider;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AssortmentManager> assortmentManagerProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<MDTracking> mdTrackingProvider;
  private final Provider<MDFlagsManager> flagsManagerProvider;
  private final Provider<RestaurantManager> restaurantManagerProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDLocationManager> locationManagerProvider;

  public ProductOrderListFragment_MembersInjector(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    // assert runs only when assertions are enabled. With them off, a null provider is stored here
    // and fails only when get() is called on it.
    assert orderProductManagerProvider != null;
    this.orderProductManagerProvider = orderProductManagerProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert assortmentManagerProvider != null;
    this.assortmentManagerProvider = assortmentManagerProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
    assert flagsManagerProvider != null;
    this.flagsManagerProvider = flagsManagerProvider;
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ProductOrderListFragment> create(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    // Returns a new injector holding the nine providers as given.
    return new ProductOrderListFragment_MembersInjector(
        orderProductManagerProvider,
        productManagerProvider,
        assortmentManagerProvider,
        activityTrackingProvider,
        mdTrackingProvider,
        flagsManagerProvider,
        restaurantManagerProvider,
        tagManagerProvider,
        locationManagerProvider);
  }

  @Override
  public void injectMembers(ProductOrderListFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((ProductBaseFragment) instance).orderProductManager = orderProductManagerProvider.get();
    // productManager, assortmentManager, mdTracking and flagsManager are not declared in
    // ProductOrderListFragment, so these assignments reach inherited fields.
    instance.productManager = productManagerProvider.get();
    instance.assortmentManager = assortmentManagerProvider.get();
    ((ProductBaseFragment) instance).activityTracking = activityTrackingProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    instance.flagsManager = flagsManagerProvider.get();
    // orderProductManager and activityTracking are declared both in ProductOrderListFragment and
    // in ProductBaseFragment, so the subclass fields hide the base ones. The casts above fill the
    // base fields and these lines fill the subclass fields. Each get() is a separate call, so the
    // two fields hold the same object only if the provider returns the same one.
    instance.orderProductManager = orderProductManagerProvider.get();
    instance.restaurantManager = restaurantManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static methods set only the field declared in
   * ProductOrderListFragment. For orderProductManager and activityTracking, the same-named
   * ProductBaseFragment field is left as it was.
   */
  public static void injectOrderProductManager(
      ProductOrderListFragment instance, Provider<OrderProductManager> orderProductManagerProvider) {
    instance.orderProductManager = orderProductManagerProvider.get();
  }

  public static void injectRestaurantManager(
      ProductOrderListFragment instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  public static void injectActivityTracking(
      ProductOrderListFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      ProductOrderListFragment instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectLocationManager(
      ProductOrderListFragment instance, Provider<MDLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
