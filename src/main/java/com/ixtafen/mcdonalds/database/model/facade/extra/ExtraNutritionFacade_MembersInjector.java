/*
 * Dagger members injector that assigns ExtraNutritionFacade's package-private cursorHelper from a
 * provider. The provider's get is called once per injection.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasNutritionCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraNutritionFacade_MembersInjector
    implements MembersInjector<ExtraNutritionFacade> {
  private final Provider<ExtrasNutritionCursorHelper> cursorHelperProvider;

  public ExtraNutritionFacade_MembersInjector(
      Provider<ExtrasNutritionCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ExtraNutritionFacade> create(
      Provider<ExtrasNutritionCursorHelper> cursorHelperProvider) {
    return new ExtraNutritionFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ExtraNutritionFacade instance) {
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
      ExtraNutritionFacade instance,
      Provider<ExtrasNutritionCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
