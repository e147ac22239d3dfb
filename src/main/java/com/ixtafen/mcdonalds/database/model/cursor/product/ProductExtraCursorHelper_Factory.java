/*
 * Supplies ProductExtraCursorHelper instances. Each get() creates a new helper with the no-arg
 * constructor and passes it through the held members injector before returning it. create is a
 * static wrapper around the constructor.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductExtraCursorHelper_Factory implements Factory<ProductExtraCursorHelper> {
  private final MembersInjector<ProductExtraCursorHelper> productExtraCursorHelperMembersInjector;

  public ProductExtraCursorHelper_Factory(
      MembersInjector<ProductExtraCursorHelper> productExtraCursorHelperMembersInjector) {
    // The null check only happens with assertions enabled. Without them, the failure moves to the
    // first get().
    assert productExtraCursorHelperMembersInjector != null;
    this.productExtraCursorHelperMembersInjector = productExtraCursorHelperMembersInjector;
  }

  @Override
  public ProductExtraCursorHelper get() {
    return MembersInjectors.injectMembers(
        productExtraCursorHelperMembersInjector, new ProductExtraCursorHelper());
  }

  public static Factory<ProductExtraCursorHelper> create(
      MembersInjector<ProductExtraCursorHelper> productExtraCursorHelperMembersInjector) {
    return new ProductExtraCursorHelper_Factory(productExtraCursorHelperMembersInjector);
  }
}
