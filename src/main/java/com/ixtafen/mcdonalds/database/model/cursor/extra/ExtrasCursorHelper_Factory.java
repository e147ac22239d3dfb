/*
 * Supplies ExtrasCursorHelper instances to Dagger: get constructs one with no arguments and runs
 * the members injector on it. create is a static way to build the factory, and each get returns a
 * fresh helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtrasCursorHelper_Factory implements Factory<ExtrasCursorHelper> {
  private final MembersInjector<ExtrasCursorHelper> extrasCursorHelperMembersInjector;

  public ExtrasCursorHelper_Factory(
      MembersInjector<ExtrasCursorHelper> extrasCursorHelperMembersInjector) {
    // This check is enforced only when the JVM runs with assertions enabled.
    assert extrasCursorHelperMembersInjector != null;
    this.extrasCursorHelperMembersInjector = extrasCursorHelperMembersInjector;
  }

  @Override
  public ExtrasCursorHelper get() {
    return MembersInjectors.injectMembers(
        extrasCursorHelperMembersInjector, new ExtrasCursorHelper());
  }

  public static Factory<ExtrasCursorHelper> create(
      MembersInjector<ExtrasCursorHelper> extrasCursorHelperMembersInjector) {
    return new ExtrasCursorHelper_Factory(extrasCursorHelperMembersInjector);
  }
}
