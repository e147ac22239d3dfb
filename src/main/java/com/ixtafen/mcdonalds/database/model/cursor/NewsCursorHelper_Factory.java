/*
 * Dagger factory for NewsCursorHelper: get() builds a new helper with its no-argument constructor
 * and passes it through the stored members injector, so each call returns a separate instance.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewsCursorHelper_Factory implements Factory<NewsCursorHelper> {
  private final MembersInjector<NewsCursorHelper> newsCursorHelperMembersInjector;

  public NewsCursorHelper_Factory(
      MembersInjector<NewsCursorHelper> newsCursorHelperMembersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null injector is stored
    // unchecked.
    assert newsCursorHelperMembersInjector != null;
    this.newsCursorHelperMembersInjector = newsCursorHelperMembersInjector;
  }

  @Override
  public NewsCursorHelper get() {
    return MembersInjectors.injectMembers(
        newsCursorHelperMembersInjector, new NewsCursorHelper());
  }

  public static Factory<NewsCursorHelper> create(
      MembersInjector<NewsCursorHelper> newsCursorHelperMembersInjector) {
    return new NewsCursorHelper_Factory(newsCursorHelperMembersInjector);
  }
}
