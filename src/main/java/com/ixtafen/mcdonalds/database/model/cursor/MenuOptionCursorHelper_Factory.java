/*
 * Dagger factory for MenuOptionCursorHelper: get() creates a new helper with the no-argument
 * constructor and runs it through the stored members injector. Every call yields a separate
 * instance; create simply wraps the injector in a new factory.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MenuOptionCursorHelper_Factory implements Factory<MenuOptionCursorHelper> {
  private final MembersInjector<MenuOptionCursorHelper>
      menuOptionCursorHelperMembersInjector;

  public MenuOptionCursorHelper_Factory(
      MembersInjector<MenuOptionCursorHelper> menuOptionCursorHelperMembersInjector) {
    // Runs only when Java assertions are enabled; otherwise a null injector is stored as given.
    assert menuOptionCursorHelperMembersInjector != null;
    this.menuOptionCursorHelperMembersInjector = menuOptionCursorHelperMembersInjector;
  }

  @Override
  public MenuOptionCursorHelper get() {
    return MembersInjectors.injectMembers(
        menuOptionCursorHelperMembersInjector, new MenuOptionCursorHelper());
  }

  public static Factory<MenuOptionCursorHelper> create(
      MembersInjector<MenuOptionCursorHelper> menuOptionCursorHelperMembersInjector) {
    return new MenuOptionCursorHelper_Factory(menuOptionCursorHelperMembersInjector);
  }
}
