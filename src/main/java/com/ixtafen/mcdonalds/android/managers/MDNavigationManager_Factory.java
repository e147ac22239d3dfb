/*
 * Creates MDNavigationManager through its package-private constructor, then passes the new object
 * to the members injector, which sets its @Inject fields before get() returns it.
 */
package com.ixtafen.mcdonalds.android.managers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MDNavigationManager_Factory implements Factory<MDNavigationManager> {
  private final MembersInjector<MDNavigationManager> mDNavigationManagerMembersInjector;

  public MDNavigationManager_Factory(
      MembersInjector<MDNavigationManager> mDNavigationManagerMembersInjector) {
    assert mDNavigationManagerMembersInjector != null;
    this.mDNavigationManagerMembersInjector = mDNavigationManagerMembersInjector;
  }

  @Override
  public MDNavigationManager get() {
    // Injection runs before the return, so the caller gets a manager whose context and
    // loyaltyCardManager are already set by the injector.
    return MembersInjectors.injectMembers(
        mDNavigationManagerMembersInjector, new MDNavigationManager());
  }

  public static Factory<MDNavigationManager> create(
      MembersInjector<MDNavigationManager> mDNavigationManagerMembersInjector) {
    return new MDNavigationManager_Factory(mDNavigationManagerMembersInjector);
  }
}
