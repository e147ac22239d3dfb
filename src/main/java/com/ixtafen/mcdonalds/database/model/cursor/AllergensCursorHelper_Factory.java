/*
 * Dagger factory for AllergensCursorHelper: get() creates a new helper with its no-argument
 * constructor and passes it through the stored members injector. Every call yields a separate
 * instance, and none is cached.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AllergensCursorHelper_Factory implements Factory<AllergensCursorHelper> {
  private final MembersInjector<AllergensCursorHelper>
      allergensCursorHelperMembersInjector;

  public AllergensCursorHelper_Factory(
      MembersInjector<AllergensCursorHelper> allergensCursorHelperMembersInjector) {
    // This null check runs only when Java assertions are enabled; otherwise a null injector is
    // stored unchecked.
    assert allergensCursorHelperMembersInjector != null;
    this.allergensCursorHelperMembersInjector = allergensCursorHelperMembersInjector;
  }

  @Override
  public AllergensCursorHelper get() {
    return MembersInjectors.injectMembers(
        allergensCursorHelperMembersInjector, new AllergensCursorHelper());
  }

  public static Factory<AllergensCursorHelper> create(
      MembersInjector<AllergensCursorHelper> allergensCursorHelperMembersInjector) {
    return new AllergensCursorHelper_Factory(allergensCursorHelperMembersInjector);
  }
}
