/*
 * Supplies ProductOptionsCursorHelper instances. Each get() builds a new helper with the no-arg
 * constructor and runs the held members injector on it before returning it. create is a static
 * wrapper around the constructor.
 */
package com.ixtafen.mcdonalds.database.model.cursor.product;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProductOptionsCursorHelper_Factory implements Factory<ProductOptionsCursorHelper> {
  private final MembersInjector<ProductOptionsCursorHelper> productOptionsCursorHelperMembersInjector;

  public ProductOptionsCursorHelper_Factory(
      MembersInjector<ProductOptionsCursorHelper> productOptionsCursorHelperMembersInjector) {
    // This is only checked when assertions are enabled. Otherwise a null injector fails later, in
    // get().
    assert productOptionsCursorHelperMembersInjector != null;
    this.productOptionsCursorHelperMembersInjector = productOptionsCursorHelperMembersInjector;
  }

  @Override
  public ProductOptionsCursorHelper get() {
    return MembersInjectors.injectMembers(
        productOptionsCursorHelperMembersInjector, new ProductOptionsCursorHelper());
  }

  public static Factory<ProductOptionsCursorHelper> create(
      MembersInjector<ProductOptionsCursorHelper> productOptionsCursorHelperMembersInjector) {
    return new ProductOptionsCursorHelper_Factory(productOptionsCursorHelperMembersInjector);
  }
}
