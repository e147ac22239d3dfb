/*
 * Sets the eight injected fields of an OrderProductManager, each from its own provider.
 * injectMembers throws NullPointerException for a null instance, then asks each provider once per
 * call, in field order. The static helpers set a single field from a given provider without
 * checking the instance, for when only one dependency needs to be supplied.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;

import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;
import com.ixtafen.mcdonalds.database.model.facade.order.OrderProductFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductManager_MembersInjector implements MembersInjector<OrderProductManager> {
  /**
   * Providers are kept rather than values, so each injection receives whatever the binding
   * supplies at that moment.
   */
  private final Provider<Context> contextProvider;
  private final Provider<OrderProductFacade> orderProductFacadeProvider;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AssortmentManager> assortmentManagerProvider;
  /**
   * These three providers must supply the fields qualified as settings.restaurant,
   * settings.restaurant.force and settings.restaurant.name on the manager. The types here do not
   * tell those bindings apart from others of the same type.
   */
  private final Provider<LongPrefField> restaurantFilterSelectedProvider;
  private final Provider<BooleanPrefField> restaurantFilterForceProvider;
  private final Provider<StringPrefField> restaurantFilterNameProvider;
  private final Provider<MDTracking> mdTrackingProvider;

  /**
   * Each argument is checked and stored in turn. The asserts run only when assertions are enabled;
   * otherwise a null provider is accepted here and fails later when injectMembers calls get on it.
   */
  public OrderProductManager_MembersInjector(Provider<Context> contextProvider, Provider<OrderProductFacade> orderProductFacadeProvider, Provider<ProductManager> productManagerProvider, Provider<AssortmentManager> assortmentManagerProvider, Provider<LongPrefField> restaurantFilterSelectedProvider, Provider<BooleanPrefField> restaurantFilterForceProvider, Provider<StringPrefField> restaurantFilterNameProvider, Provider<MDTracking> mdTrackingProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert orderProductFacadeProvider != null;
    this.orderProductFacadeProvider = orderProductFacadeProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert assortmentManagerProvider != null;
    this.assortmentManagerProvider = assortmentManagerProvider;
    assert restaurantFilterSelectedProvider != null;
    this.restaurantFilterSelectedProvider = restaurantFilterSelectedProvider;
    assert restaurantFilterForceProvider != null;
    this.restaurantFilterForceProvider = restaurantFilterForceProvider;
    assert restaurantFilterNameProvider != null;
    this.restaurantFilterNameProvider = restaurantFilterNameProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  /**
   * Passes all eight providers to the constructor unchanged, so the same null rules apply.
   */
  public static MembersInjector<OrderProductManager> create(Provider<Context> contextProvider, Provider<OrderProductFacade> orderProductFacadeProvider, Provider<ProductManager> productManagerProvider, Provider<AssortmentManager> assortmentManagerProvider, Provider<LongPrefField> restaurantFilterSelectedProvider, Provider<BooleanPrefField> restaurantFilterForceProvider, Provider<StringPrefField> restaurantFilterNameProvider, Provider<MDTracking> mdTrackingProvider) {  
      return new OrderProductManager_MembersInjector(contextProvider, orderProductFacadeProvider, productManagerProvider, assortmentManagerProvider, restaurantFilterSelectedProvider, restaurantFilterForceProvider, restaurantFilterNameProvider, mdTrackingProvider);
  }

  @Override
  public void injectMembers(OrderProductManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields before it stay set and the later ones are left as they
    // were.
    instance.context = contextProvider.get();
    instance.orderProductFacade = orderProductFacadeProvider.get();
    instance.productManager = productManagerProvider.get();
    instance.assortmentManager = assortmentManagerProvider.get();
    instance.restaurantFilterSelected = restaurantFilterSelectedProvider.get();
    instance.restaurantFilterForce = restaurantFilterForceProvider.get();
    instance.restaurantFilterName = restaurantFilterNameProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * These single-field helpers do not check instance, so a null instance throws
   * NullPointerException when the field is written.
   */
  public static void injectContext(OrderProductManager instance, Provider<Context> contextProvider) {  
    instance.context = contextProvider.get();
  }

  public static void injectOrderProductFacade(OrderProductManager instance, Provider<OrderProductFacade> orderProductFacadeProvider) {  
    instance.orderProductFacade = orderProductFacadeProvider.get();
  }

  public static void injectProductManager(OrderProductManager instance, Provider<ProductManager> productManagerProvider) {  
    instance.productManager = productManagerProvider.get();
  }

  public static void injectAssortmentManager(OrderProductManager instance, Provider<AssortmentManager> assortmentManagerProvider) {  
    instance.assortmentManager = assortmentManagerProvider.get();
  }

  public static void injectRestaurantFilterSelected(OrderProductManager instance, Provider<LongPrefField> restaurantFilterSelectedProvider) {  
    instance.restaurantFilterSelected = restaurantFilterSelectedProvider.get();
  }

  public static void injectRestaurantFilterForce(OrderProductManager instance, Provider<BooleanPrefField> restaurantFilterForceProvider) {  
    instance.restaurantFilterForce = restaurantFilterForceProvider.get();
  }

  public static void injectRestaurantFilterName(OrderProductManager instance, Provider<StringPrefField> restaurantFilterNameProvider) {  
    instance.restaurantFilterName = restaurantFilterNameProvider.get();
  }

  public static void injectMdTracking(OrderProductManager instance, Provider<MDTracking> mdTrackingProvider) {  
    instance.mdTracking = mdTrackingProvider.get();
  }
}
