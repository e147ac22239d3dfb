/*
 * Dagger members injector for ExtraFacade. It holds one provider for each injected field: the
 * allergen facade, the nutrition facade and the cursor helper. injectMembers pulls a value from
 * each provider in that order and assigns it directly, which works because the target fields are
 * package-private or public within the same package.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import com.ixtafen.mcdonalds.database.model.cursor.extra.ExtrasCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraFacade_MembersInjector implements MembersInjector<ExtraFacade> {
  private final Provider<ExtrasAllergensFacade> extrasAllergensFacadeProvider;
  private final Provider<ExtraNutritionFacade> extraNutritionFacadeProvider;
  private final Provider<ExtrasCursorHelper> extrasCursorHelperProvider;

  public ExtraFacade_MembersInjector(
      Provider<ExtrasAllergensFacade> extrasAllergensFacadeProvider,
      Provider<ExtraNutritionFacade> extraNutritionFacadeProvider,
      Provider<ExtrasCursorHelper> extrasCursorHelperProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null provider is
    // stored and fails later, when injectMembers calls get on it.
    assert extrasAllergensFacadeProvider != null;
    this.extrasAllergensFacadeProvider = extrasAllergensFacadeProvider;
    assert extraNutritionFacadeProvider != null;
    this.extraNutritionFacadeProvider = extraNutritionFacadeProvider;
    assert extrasCursorHelperProvider != null;
    this.extrasCursorHelperProvider = extrasCursorHelperProvider;
  }

  public static MembersInjector<ExtraFacade> create(
      Provider<ExtrasAllergensFacade> extrasAllergensFacadeProvider,
      Provider<ExtraNutritionFacade> extraNutritionFacadeProvider,
      Provider<ExtrasCursorHelper> extrasCursorHelperProvider) {
    return new ExtraFacade_MembersInjector(
        extrasAllergensFacadeProvider, extraNutritionFacadeProvider, extrasCursorHelperProvider);
  }

  @Override
  public void injectMembers(ExtraFacade instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get on all three providers. Whether repeated injections receive the
    // same objects depends on how each provider is scoped.
    instance.extrasAllergensFacade = extrasAllergensFacadeProvider.get();
    instance.extraNutritionFacade = extraNutritionFacadeProvider.get();
    instance.extrasCursorHelper = extrasCursorHelperProvider.get();
  }

  /**
   * Static helper that injects only the allergen facade. It performs no null check on instance.
   */
  public static void injectExtrasAllergensFacade(
      ExtraFacade instance, Provider<ExtrasAllergensFacade> extrasAllergensFacadeProvider) {
    instance.extrasAllergensFacade = extrasAllergensFacadeProvider.get();
  }

  /**
   * Static helper that injects only the cursor helper. Like the other static helper, it does not
   * validate instance.
   */
  public static void injectExtrasCursorHelper(
      ExtraFacade instance, Provider<ExtrasCursorHelper> extrasCursorHelperProvider) {
    instance.extrasCursorHelper = extrasCursorHelperProvider.get();
  }
}
