/*
 * Builds ProductAllergenFacade instances for Dagger. Each get call creates a new facade with the
 * no-argument constructor and runs the stored members injector on it, so the returned object
 * already has its cursor helper set.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductAllergenFacade_Factory implements Factory<ProductAllergenFacade> {
  private final MembersInjector<ProductAllergenFacade> productAllergenFacadeMembersInjector;

  public ProductAllergenFacade_Factory(
      MembersInjector<ProductAllergenFacade> productAllergenFacadeMembersInjector) {
    // The assert only checks when Java assertions are enabled; otherwise a null injector is stored
    // without complaint.
    assert productAllergenFacadeMembersInjector != null;
    this.productAllergenFacadeMembersInjector = productAllergenFacadeMembersInjector;
  }

  @Override
  public ProductAllergenFacade get() {
    return MembersInjectors.injectMembers(
        productAllergenFacadeMembersInjector, new ProductAllergenFacade());
  }

  public static Factory<ProductAllergenFacade> create(
      MembersInjector<ProductAllergenFacade> productAllergenFacadeMembersInjector) {
    return new ProductAllergenFacade_Factory(productAllergenFacadeMembersInjector);
  }
}
