/*
 * Dagger factory for MDJobCreator. get() calls its no-argument constructor, then runs the members
 * injector, which supplies the tag-to-job map, and returns the instance.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MDJobCreator_Factory implements Factory<MDJobCreator> {
  private final MembersInjector<MDJobCreator> mDJobCreatorMembersInjector;

  public MDJobCreator_Factory(MembersInjector<MDJobCreator> mDJobCreatorMembersInjector) {
    assert mDJobCreatorMembersInjector != null;
    this.mDJobCreatorMembersInjector = mDJobCreatorMembersInjector;
  }

  @Override
  public MDJobCreator get() {
    // The new creator has no jobs map until injectMembers runs on it.
    return MembersInjectors.injectMembers(mDJobCreatorMembersInjector, new MDJobCreator());
  }

  public static Factory<MDJobCreator> create(
      MembersInjector<MDJobCreator> mDJobCreatorMembersInjector) {
    return new MDJobCreator_Factory(mDJobCreatorMembersInjector);
  }
}
