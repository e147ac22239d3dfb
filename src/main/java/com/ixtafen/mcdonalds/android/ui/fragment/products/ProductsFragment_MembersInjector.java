/*
 * Fills ProductsFragment's six injected fields, three managers, two trackers and a flags manager,
 * each from its own javax.inject Provider. The Providers are fixed when the injector is built, and
 * every injectMembers call asks each one for a value again. Whether the fragment shares those
 * objects with other code depends on how each Provider hands out instances.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector
    implements MembersInjector<ProductsFragment> {
  /**
   * Each Provider feeds exactly one fragment field of the same type.
   */
  private final Provider<OrderProductManager> orderProductManagerProvider;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AssortmentManager> assortmentManagerProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<MDTracking> mdTrackingProvider;
  private final Provider<MDFlagsManager> flagsManagerProvider;

  public ProductsFragment_MembersInjector(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    // These checks run only when Java assertions are enabled. Without them a null Provider is
    // stored and fails later, in injectMembers.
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
  }

  /**
   * Static factory taking the same six Providers in the same order as the constructor.
   */
  public static MembersInjector<ProductsFragment> create(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {  return new ProductsFragment_MembersInjector(orderProductManagerProvider, productManagerProvider, assortmentManagerProvider, activityTrackingProvider, mdTrackingProvider, flagsManagerProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    // Fails fast with a clear message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling get() on each injection means the fragment may receive a new object or a shared one,
    // depending on the Provider.
    instance.orderProductManager = orderProductManagerProvider.get();
    instance.productManager = productManagerProvider.get();
    instance.assortmentManager = assortmentManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    instance.flagsManager = flagsManagerProvider.get();
  }
}
