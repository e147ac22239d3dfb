package com.ixtafen.mcdonalds.database.model.cursor.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates ProductAllergensCursorHelper instances and runs member injection on each one.
 */
public final class ProductAllergensCursorHelper_Factory implements Factory<ProductAllergensCursorHelper> {
  private final MembersInjector<ProductAllergensCursorHelper> productAllergensCursorHelperMembersInjector;

  public ProductAllergensCursorHelper_Factory(
      MembersInjector<ProductAllergensCursorHelper> productAllergensCursorHelperMembersInjector) {
    assert productAllergensCursorHelperMembersInjector != null;
    this.productAllergensCursorHelperMembersInjector = productAllergensCursorHelperMembersInjector;
  }

  @Override
  public ProductAllergensCursorHelper get() {
    // A new helper is built on each get(), with no scoping.
    return MembersInjectors.injectMembers(
        productAllergensCursorHelperMembersInjector, new ProductAllergensCursorHelper());
  }

  public static Factory<ProductAllergensCursorHelper> create(
      MembersInjector<ProductAllergensCursorHelper> productAllergensCursorHelperMembersInjector) {
    return new ProductAllergensCursorHelper_Factory(productAllergensCursorHelperMembersInjector);
  }
}
