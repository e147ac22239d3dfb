/*
 * Gives Dagger new ExtrasAllergensCursorHelper instances: get calls the no-argument constructor
 * and then runs the members injector on the result. The static create method only wraps the
 * constructor. No instance is cached, so every get returns a separate helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtrasAllergensCursorHelper_Factory implements Factory<ExtrasAllergensCursorHelper> {
  private final MembersInjector<ExtrasAllergensCursorHelper> extrasAllergensCursorHelperMembersInjector;

  public ExtrasAllergensCursorHelper_Factory(
      MembersInjector<ExtrasAllergensCursorHelper> extrasAllergensCursorHelperMembersInjector) {
    // The null check is an assert, so it takes effect only when assertions are enabled.
    assert extrasAllergensCursorHelperMembersInjector != null;
    this.extrasAllergensCursorHelperMembersInjector = extrasAllergensCursorHelperMembersInjector;
  }

  @Override
  public ExtrasAllergensCursorHelper get() {
    return MembersInjectors.injectMembers(
        extrasAllergensCursorHelperMembersInjector, new ExtrasAllergensCursorHelper());
  }

  public static Factory<ExtrasAllergensCursorHelper> create(
      MembersInjector<ExtrasAllergensCursorHelper> extrasAllergensCursorHelperMembersInjector) {
    return new ExtrasAllergensCursorHelper_Factory(extrasAllergensCursorHelperMembersInjector);
  }
}
