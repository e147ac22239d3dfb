/*
 * Dagger member injector that fills the package-visible productManager field of a
 * ProductConfigurationDialog with a fresh get() from the stored provider each time it injects.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products.dialog;

import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductConfigurationDialog_MembersInjector implements MembersInjector<ProductConfigurationDialog> {
  private final Provider<ProductManager> productManagerProvider;

  public ProductConfigurationDialog_MembersInjector(Provider<ProductManager> productManagerProvider) {  
    // Assertions run only when enabled, so this null check may be skipped at runtime.
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
  }

  public static MembersInjector<ProductConfigurationDialog> create(Provider<ProductManager> productManagerProvider) {  
      return new ProductConfigurationDialog_MembersInjector(productManagerProvider); 
  }

  @Override
  public void injectMembers(ProductConfigurationDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.productManager = productManagerProvider.get();
  }

  /**
   * Static variant that sets only this field; unlike injectMembers it has no null check on
   * instance, so a null instance throws on the field write.
   */
  public static void injectProductManager(ProductConfigurationDialog instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }
}
