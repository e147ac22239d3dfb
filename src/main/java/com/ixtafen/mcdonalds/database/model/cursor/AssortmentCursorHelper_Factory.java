/*
 * Dagger factory for AssortmentCursorHelper: get() builds a fresh helper with the no-argument
 * constructor and runs it through the stored members injector. No instance is kept between calls;
 * create is the static entry that wraps the injector.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssortmentCursorHelper_Factory implements Factory<AssortmentCursorHelper> {
  private final MembersInjector<AssortmentCursorHelper>
      assortmentCursorHelperMembersInjector;

  public AssortmentCursorHelper_Factory(
      MembersInjector<AssortmentCursorHelper> assortmentCursorHelperMembersInjector) {
    // Checked only when Java assertions are enabled; with assertions off, a null injector is
    // accepted as is.
    assert assortmentCursorHelperMembersInjector != null;
    this.assortmentCursorHelperMembersInjector = assortmentCursorHelperMembersInjector;
  }

  @Override
  public AssortmentCursorHelper get() {
    return MembersInjectors.injectMembers(
        assortmentCursorHelperMembersInjector, new AssortmentCursorHelper());
  }

  public static Factory<AssortmentCursorHelper> create(
      MembersInjector<AssortmentCursorHelper> assortmentCursorHelperMembersInjector) {
    return new AssortmentCursorHelper_Factory(assortmentCursorHelperMembersInjector);
  }
}
