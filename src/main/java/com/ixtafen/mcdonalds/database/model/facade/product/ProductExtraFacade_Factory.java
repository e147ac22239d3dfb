/*
 * Produces ProductExtraFacade objects for Dagger: each get call makes a new facade through the
 * no-argument constructor and then runs the members injector on it, so the cursor helper is in
 * place before it is returned.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductExtraFacade_Factory implements Factory<ProductExtraFacade> {
  private final MembersInjector<ProductExtraFacade> productExtraFacadeMembersInjector;

  public ProductExtraFacade_Factory(
      MembersInjector<ProductExtraFacade> productExtraFacadeMembersInjector) {
    // Enforced only when Java assertions are enabled.
    assert productExtraFacadeMembersInjector != null;
    this.productExtraFacadeMembersInjector = productExtraFacadeMembersInjector;
  }

  @Override
  public ProductExtraFacade get() {
    return MembersInjectors.injectMembers(
        productExtraFacadeMembersInjector, new ProductExtraFacade());
  }

  public static Factory<ProductExtraFacade> create(
      MembersInjector<ProductExtraFacade> productExtraFacadeMembersInjector) {
    return new ProductExtraFacade_Factory(productExtraFacadeMembersInjector);
  }
}
