/*
 * Supplies AllergensFacade instances for Dagger. get builds the object with its empty constructor,
 * then hands it to the held members injector, which fills cursorHelper before the instance is
 * returned. create is the static entry that wires a factory to a given injector.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AllergensFacade_Factory implements Factory<AllergensFacade> {
  private final MembersInjector<AllergensFacade> allergensFacadeMembersInjector;

  public AllergensFacade_Factory(MembersInjector<AllergensFacade> allergensFacadeMembersInjector) {
    // This check runs only when Java assertions are enabled at runtime.
    assert allergensFacadeMembersInjector != null;
    this.allergensFacadeMembersInjector = allergensFacadeMembersInjector;
  }

  @Override
  public AllergensFacade get() {
    return MembersInjectors.injectMembers(
        allergensFacadeMembersInjector, new AllergensFacade());
  }

  public static Factory<AllergensFacade> create(
      MembersInjector<AllergensFacade> allergensFacadeMembersInjector) {
    return new AllergensFacade_Factory(allergensFacadeMembersInjector);
  }
}
