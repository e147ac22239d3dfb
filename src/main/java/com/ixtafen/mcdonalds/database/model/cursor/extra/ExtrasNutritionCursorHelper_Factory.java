/*
 * Supplies ExtrasNutritionCursorHelper instances to Dagger: get constructs the helper with no
 * arguments and returns it after the members injector has run on it. The static create method
 * wraps the constructor. Nothing is cached, so each get yields a new helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtrasNutritionCursorHelper_Factory implements Factory<ExtrasNutritionCursorHelper> {
  private final MembersInjector<ExtrasNutritionCursorHelper> extrasNutritionCursorHelperMembersInjector;

  public ExtrasNutritionCursorHelper_Factory(
      MembersInjector<ExtrasNutritionCursorHelper> extrasNutritionCursorHelperMembersInjector) {
    // This assert checks for null only when assertions are enabled at runtime.
    assert extrasNutritionCursorHelperMembersInjector != null;
    this.extrasNutritionCursorHelperMembersInjector = extrasNutritionCursorHelperMembersInjector;
  }

  @Override
  public ExtrasNutritionCursorHelper get() {
    // Injection runs after construction, so the constructor cannot rely on injected members.
    return MembersInjectors.injectMembers(
        extrasNutritionCursorHelperMembersInjector, new ExtrasNutritionCursorHelper());
  }

  public static Factory<ExtrasNutritionCursorHelper> create(
      MembersInjector<ExtrasNutritionCursorHelper> extrasNutritionCursorHelperMembersInjector) {
    return new ExtrasNutritionCursorHelper_Factory(extrasNutritionCursorHelperMembersInjector);
  }
}
