/*
 * Sets the productManager field of an OrderProductCursorHelper from a Provider. injectMembers
 * rejects a null instance with NullPointerException before assigning. The static
 * injectProductManager does the same assignment without that check. Every call asks the provider
 * again, so whether helpers share one manager depends on the provider.
 */
package com.ixtafen.mcdonalds.database.model.cursor.order;

import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderProductCursorHelper_MembersInjector implements MembersInjector<OrderProductCursorHelper> {
  private final Provider<ProductManager> productManagerProvider;

  public OrderProductCursorHelper_MembersInjector(Provider<ProductManager> productManagerProvider) {  
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<OrderProductCursorHelper> create(Provider<ProductManager> productManagerProvider) {
    return new OrderProductCursorHelper_MembersInjector(productManagerProvider);
  }

  @Override
  public void injectMembers(OrderProductCursorHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which works because it has package access and this class is
    // in the same package.
    instance.productManager = productManagerProvider.get();
  }

  public static void injectProductManager(OrderProductCursorHelper instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }
}
