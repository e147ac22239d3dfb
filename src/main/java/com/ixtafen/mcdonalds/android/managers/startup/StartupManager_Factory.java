/*
 * Supplies StartupManager instances to the dependency graph: get creates one with the no-argument
 * constructor, then hands it to the members injector, which fills its injected fields before it is
 * returned.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StartupManager_Factory implements Factory<StartupManager> {
  private final MembersInjector<StartupManager> startupManagerMembersInjector;

  public StartupManager_Factory(MembersInjector<StartupManager> startupManagerMembersInjector) {
    assert startupManagerMembersInjector != null;
    this.startupManagerMembersInjector = startupManagerMembersInjector;
  }

  @Override
  public StartupManager get() {
    return MembersInjectors.injectMembers(
        startupManagerMembersInjector, new StartupManager());
  }

  /**
   * Static entry point that does the same as calling the constructor with this injector.
   */
  public static Factory<StartupManager> create(
      MembersInjector<StartupManager> startupManagerMembersInjector) {
    return new StartupManager_Factory(startupManagerMembersInjector);
  }
}
