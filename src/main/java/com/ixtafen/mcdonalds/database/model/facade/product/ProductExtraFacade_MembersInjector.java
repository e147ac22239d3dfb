/*
 * Assigns the cursorHelper field of a ProductExtraFacade from a Provider, through the instance
 * injectMembers used by the factory or a static helper that receives the provider directly.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import com.ixtafen.mcdonalds.database.model.cursor.product.ProductExtraCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductExtraFacade_MembersInjector
    implements MembersInjector<ProductExtraFacade> {
  /**
   * Called on every injection, so sharing of the helper between facades follows the provider's
   * binding.
   */
  private final Provider<ProductExtraCursorHelper> cursorHelperProvider;

  public ProductExtraFacade_MembersInjector(
      Provider<ProductExtraCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ProductExtraFacade> create(
      Provider<ProductExtraCursorHelper> cursorHelperProvider) {
    return new ProductExtraFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ProductExtraFacade instance) {
    // The explicit null check gives a clear message; injectCursorHelper below skips it and fails
    // on the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      ProductExtraFacade instance, Provider<ProductExtraCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
