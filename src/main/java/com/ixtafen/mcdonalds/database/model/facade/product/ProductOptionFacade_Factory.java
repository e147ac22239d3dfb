/*
 * Supplies ProductOptionFacade objects for Dagger: each get call creates a new facade through the
 * no-argument constructor and runs the stored members injector on it, so the cursor helper is set
 * before the facade is returned.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductOptionFacade_Factory implements Factory<ProductOptionFacade> {
  private final MembersInjector<ProductOptionFacade> productOptionFacadeMembersInjector;

  public ProductOptionFacade_Factory(
      MembersInjector<ProductOptionFacade> productOptionFacadeMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert productOptionFacadeMembersInjector != null;
    this.productOptionFacadeMembersInjector = productOptionFacadeMembersInjector;
  }

  @Override
  public ProductOptionFacade get() {
    return MembersInjectors.injectMembers(
        productOptionFacadeMembersInjector, new ProductOptionFacade());
  }

  public static Factory<ProductOptionFacade> create(
      MembersInjector<ProductOptionFacade> productOptionFacadeMembersInjector) {
    return new ProductOptionFacade_Factory(productOptionFacadeMembersInjector);
  }
}
