/*
 * Dagger factory that builds an ExtraNutritionFacade through its no-argument constructor. Before
 * returning it, the factory has the members injector set its cursor helper. Each get call yields a
 * new, injected instance.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtraNutritionFacade_Factory implements Factory<ExtraNutritionFacade> {
  private final MembersInjector<ExtraNutritionFacade> extraNutritionFacadeMembersInjector;

  public ExtraNutritionFacade_Factory(
      MembersInjector<ExtraNutritionFacade> extraNutritionFacadeMembersInjector) {
    // This check runs only when JVM assertions are enabled, so without them a null injector is
    // stored unchecked.
    assert extraNutritionFacadeMembersInjector != null;
    this.extraNutritionFacadeMembersInjector = extraNutritionFacadeMembersInjector;
  }

  @Override
  public ExtraNutritionFacade get() {
    return MembersInjectors.injectMembers(
        extraNutritionFacadeMembersInjector, new ExtraNutritionFacade());
  }

  public static Factory<ExtraNutritionFacade> create(
      MembersInjector<ExtraNutritionFacade> extraNutritionFacadeMembersInjector) {
    return new ExtraNutritionFacade_Factory(extraNutritionFacadeMembersInjector);
  }
}
