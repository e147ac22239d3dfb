/*
 * A Dagger factory that builds an MDDeepLinkingManager with the no-argument constructor and then
 * runs the members injector, so newsFacade is set before get returns. The constructor's null check
 * runs only when Java assertions are enabled.
 */
package com.ixtafen.mcdonalds.android.managers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MDDeepLinkingManager_Factory implements Factory<MDDeepLinkingManager> {
  private final MembersInjector<MDDeepLinkingManager> mDDeepLinkingManagerMembersInjector;

  public MDDeepLinkingManager_Factory(
      MembersInjector<MDDeepLinkingManager> mDDeepLinkingManagerMembersInjector) {
    assert mDDeepLinkingManagerMembersInjector != null;
    this.mDDeepLinkingManagerMembersInjector = mDDeepLinkingManagerMembersInjector;
  }

  @Override
  public MDDeepLinkingManager get() {
    return MembersInjectors.injectMembers(
        mDDeepLinkingManagerMembersInjector, new MDDeepLinkingManager());
  }

  public static Factory<MDDeepLinkingManager> create(
      MembersInjector<MDDeepLinkingManager> mDDeepLinkingManagerMembersInjector) {
    return new MDDeepLinkingManager_Factory(mDDeepLinkingManagerMembersInjector);
  }
}
