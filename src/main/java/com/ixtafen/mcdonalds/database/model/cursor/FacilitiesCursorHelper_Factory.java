/*
 * Dagger factory for FacilitiesCursorHelper: get() makes a new helper with its no-argument
 * constructor and passes it through the stored members injector. Each call therefore returns its
 * own instance; create is the static way to build the factory.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FacilitiesCursorHelper_Factory implements Factory<FacilitiesCursorHelper> {
  private final MembersInjector<FacilitiesCursorHelper>
      facilitiesCursorHelperMembersInjector;

  public FacilitiesCursorHelper_Factory(
      MembersInjector<FacilitiesCursorHelper> facilitiesCursorHelperMembersInjector) {
    // Enforced only when Java assertions are enabled; otherwise a null injector is kept unchecked.
    assert facilitiesCursorHelperMembersInjector != null;
    this.facilitiesCursorHelperMembersInjector = facilitiesCursorHelperMembersInjector;
  }

  @Override
  public FacilitiesCursorHelper get() {
    return MembersInjectors.injectMembers(
        facilitiesCursorHelperMembersInjector, new FacilitiesCursorHelper());
  }

  public static Factory<FacilitiesCursorHelper> create(
      MembersInjector<FacilitiesCursorHelper> facilitiesCursorHelperMembersInjector) {
    return new FacilitiesCursorHelper_Factory(facilitiesCursorHelperMembersInjector);
  }
}
