/*
 * Sets the cursorHelper field of a CategoriesFacade from a provider. injectMembers is what the
 * factory runs right after construction. injectCursorHelper is a static variant for an instance
 * supplied elsewhere.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.CategoriesCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFacade_MembersInjector
    implements MembersInjector<CategoriesFacade> {
  private final Provider<CategoriesCursorHelper> cursorHelperProvider;

  public CategoriesFacade_MembersInjector(
      Provider<CategoriesCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<CategoriesFacade> create(
      Provider<CategoriesCursorHelper> cursorHelperProvider) {
      return new CategoriesFacade_MembersInjector(cursorHelperProvider);
  }

  /**
   * Each call draws from the provider, so how many helper instances exist follows the provider's
   * scope.
   */
  @Override
  public void injectMembers(CategoriesFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * This method has no null guard, so a null instance raises a NullPointerException from the field
   * write rather than the descriptive message that injectMembers gives.
   */
  public static void injectCursorHelper(
      CategoriesFacade instance, Provider<CategoriesCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
