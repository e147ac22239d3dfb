/*
 * Dagger MembersInjector that fills the six injected fields of `ProductBaseFragment` from
 * Providers. `create` builds an injector from the providers. `injectMembers` assigns all six
 * fields in one call, and each static inject method sets one field. It writes the fields directly,
 * which works because they are package-private and this class is in the same package.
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

public final class ProductBaseFragment_MembersInjector implements MembersInjector<ProductBaseFragment> {
  /**
   * The provider is asked for a value on each injection, so whether fragments share one instance
   * depends on that provider's scope.
   */
  private final Provider<OrderProductManager> orderProductManagerProvider;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<AssortmentManager> assortmentManagerProvider;

  private final Provider<MDActivityTracking> activityTrackingProvider;

  private final Provider<MDTracking> mdTrackingProvider;

  private final Provider<MDFlagsManager> flagsManagerProvider;

  public ProductBaseFragment_MembersInjector(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    // Asserts run only when assertions are enabled. Otherwise a null provider is stored, and the
    // first `get()` on it throws NullPointerException.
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
   * Static factory with the same effect as calling the constructor with these providers in this
   * order.
   */
  public static MembersInjector<ProductBaseFragment> create(
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentManager> assortmentManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    return new ProductBaseFragment_MembersInjector(
        orderProductManagerProvider,
        productManagerProvider,
        assortmentManagerProvider,
        activityTrackingProvider,
        mdTrackingProvider,
        flagsManagerProvider);
  }

  @Override
  public void injectMembers(ProductBaseFragment instance) {
    // Gives a null instance a descriptive NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order. If a provider throws, the fields before it stay set and the
    // rest keep their old values.
    instance.orderProductManager = orderProductManagerProvider.get();
    instance.productManager = productManagerProvider.get();
    instance.assortmentManager = assortmentManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    instance.flagsManager = flagsManagerProvider.get();
  }

  /**
   * Sets one field from one provider. Unlike `injectMembers`, it does not check the instance for
   * null, so a null instance throws at the field write.
   */
  public static void injectOrderProductManager(
      ProductBaseFragment instance, Provider<OrderProductManager> orderProductManagerProvider) {
    instance.orderProductManager = orderProductManagerProvider.get();
  }

  public static void injectProductManager(
      ProductBaseFragment instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }

  public static void injectAssortmentManager(
      ProductBaseFragment instance, Provider<AssortmentManager> assortmentManagerProvider) {
    instance.assortmentManager = assortmentManagerProvider.get();
  }

  public static void injectActivityTracking(
      ProductBaseFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectMdTracking(
      ProductBaseFragment instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }

  public static void injectFlagsManager(
      ProductBaseFragment instance, Provider<MDFlagsManager> flagsManagerProvider) {
    instance.flagsManager = flagsManagerProvider.get();
  }
}
