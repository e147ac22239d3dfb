/*
 * Fills the cursorHelper field of a ProductAllergenFacade from a Provider, either through the
 * instance method that the factory calls or through a static helper that takes the provider
 * directly.
 */
package com.ixtafen.mcdonalds.database.model.facade.product;

import com.ixtafen.mcdonalds.database.model.cursor.product.ProductAllergensCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductAllergenFacade_MembersInjector
    implements MembersInjector<ProductAllergenFacade> {
  /**
   * Asked once per injection, so whether facades share one cursor helper depends on how this
   * provider is bound.
   */
  private final Provider<ProductAllergensCursorHelper> cursorHelperProvider;

  public ProductAllergenFacade_MembersInjector(
      Provider<ProductAllergensCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ProductAllergenFacade> create(
      Provider<ProductAllergensCursorHelper> cursorHelperProvider) {
    return new ProductAllergenFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ProductAllergenFacade instance) {
    // Rejects null up front with an explicit message; the static injectCursorHelper below has no
    // such check, and a null instance fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      ProductAllergenFacade instance, Provider<ProductAllergensCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
