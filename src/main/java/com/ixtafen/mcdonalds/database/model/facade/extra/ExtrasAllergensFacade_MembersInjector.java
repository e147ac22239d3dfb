/*
 * Dagger members injector that assigns ExtrasAllergensFacade's package-private cursorHelper from a
 * provider. The provider's get is called once per injection.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasAllergensCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtrasAllergensFacade_MembersInjector
    implements MembersInjector<ExtrasAllergensFacade> {
  private final Provider<ExtrasAllergensCursorHelper> cursorHelperProvider;

  public ExtrasAllergensFacade_MembersInjector(
      Provider<ExtrasAllergensCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ExtrasAllergensFacade> create(
      Provider<ExtrasAllergensCursorHelper> cursorHelperProvider) {
    return new ExtrasAllergensFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ExtrasAllergensFacade instance) {
    // A null target is rejected before the provider is consulted, so a failed call takes no value
    // from it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * Static helper that injects only the cursor helper from a caller-chosen provider. Unlike
   * injectMembers, it does not check instance for null, so a null instance fails on the
   * assignment.
   */
  public static void injectCursorHelper(
      ExtrasAllergensFacade instance,
      Provider<ExtrasAllergensCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
