/*
 * Dagger factory that builds an ExtrasAllergensFacade through its no-argument constructor. Before
 * returning it, the factory has the members injector set its cursor helper. Each get call yields a
 * new, injected instance.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtrasAllergensFacade_Factory implements Factory<ExtrasAllergensFacade> {
  private final MembersInjector<ExtrasAllergensFacade> extrasAllergensFacadeMembersInjector;

  public ExtrasAllergensFacade_Factory(
      MembersInjector<ExtrasAllergensFacade> extrasAllergensFacadeMembersInjector) {
    // This check runs only when JVM assertions are enabled, so without them a null injector is
    // stored unchecked.
    assert extrasAllergensFacadeMembersInjector != null;
    this.extrasAllergensFacadeMembersInjector = extrasAllergensFacadeMembersInjector;
  }

  @Override
  public ExtrasAllergensFacade get() {
    return MembersInjectors.injectMembers(
        extrasAllergensFacadeMembersInjector, new ExtrasAllergensFacade());
  }

  public static Factory<ExtrasAllergensFacade> create(
      MembersInjector<ExtrasAllergensFacade> extrasAllergensFacadeMembersInjector) {
    return new ExtrasAllergensFacade_Factory(extrasAllergensFacadeMembersInjector);
  }
}
