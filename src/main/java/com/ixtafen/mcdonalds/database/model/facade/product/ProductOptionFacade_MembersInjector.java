/*
 * Sets the cursorHelper field of a ProductOptionFacade from a Provider, either through
 * injectMembers, which the factory calls, or through a static helper that takes the provider
 * directly.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import com.ixtafen.mcdonalds.database.model.cursor.product.ProductOptionsCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductOptionFacade_MembersInjector
    implements MembersInjector<ProductOptionFacade> {
  /**
   * Asked once per injection, so whether facades share one helper depends on the provider's
   * binding.
   */
  private final Provider<ProductOptionsCursorHelper> cursorHelperProvider;

  public ProductOptionFacade_MembersInjector(
      Provider<ProductOptionsCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ProductOptionFacade> create(
      Provider<ProductOptionsCursorHelper> cursorHelperProvider) {
    return new ProductOptionFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ProductOptionFacade instance) {
    // A null instance is rejected with a clear message here; the static injectCursorHelper below
    // has no such check and would fail on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      ProductOptionFacade instance, Provider<ProductOptionsCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
