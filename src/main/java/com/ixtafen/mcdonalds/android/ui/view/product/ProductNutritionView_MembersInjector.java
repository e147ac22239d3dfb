/*
 * Implements Dagger's MembersInjector for ProductNutritionView by holding one Provider per @Inject
 * field. The constructor and create only store the providers, so nothing is fetched until
 * injectMembers runs. At that point it writes one value from each provider straight into the
 * view's productManager and allergensFacade fields.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductNutritionView_MembersInjector implements MembersInjector<ProductNutritionView> {
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AllergensFacade> allergensFacadeProvider;

  public ProductNutritionView_MembersInjector(Provider<ProductManager> productManagerProvider, Provider<AllergensFacade> allergensFacadeProvider) {  
    // These null checks are Java asserts, so they run only when assertions are enabled; otherwise
    // a null provider fails later, at get().
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert allergensFacadeProvider != null;
    this.allergensFacadeProvider = allergensFacadeProvider;
  }

  public static MembersInjector<ProductNutritionView> create(Provider<ProductManager> productManagerProvider, Provider<AllergensFacade> allergensFacadeProvider) { 
      return new ProductNutritionView_MembersInjector(productManagerProvider, allergensFacadeProvider);
  }

  @Override
  public void injectMembers(ProductNutritionView instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.productManager = productManagerProvider.get();
    instance.allergensFacade = allergensFacadeProvider.get();
  }

  /**
   * Each single-field helper fills only its own field, and unlike injectMembers it does no null
   * check on instance.
   */
  public static void injectProductManager(ProductNutritionView instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }

  public static void injectAllergensFacade(ProductNutritionView instance, Provider<AllergensFacade> allergensFacadeProvider) {
    instance.allergensFacade = allergensFacadeProvider.get();
  }
}
