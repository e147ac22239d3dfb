/*
 * Sets the productManager field of an MDProductConfigurationView through Dagger's MembersInjector
 * interface, calling the Provider's get() once for each injected view.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDProductConfigurationView_MembersInjector implements MembersInjector<MDProductConfigurationView> {
  private final Provider<ProductManager> productManagerProvider;

  public MDProductConfigurationView_MembersInjector(Provider<ProductManager> productManagerProvider) {  
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<MDProductConfigurationView> create(Provider<ProductManager> productManagerProvider) {  
      return new MDProductConfigurationView_MembersInjector(productManagerProvider);
  }

  @Override
  public void injectMembers(MDProductConfigurationView instance) {  
    // A null instance is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.productManager = productManagerProvider.get();
  }

  /**
   * Static form that sets the same field without the null check, taking the provider on each call.
   */
  public static void injectProductManager(MDProductConfigurationView instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }
}
