/*
 * Supplies ProfileFacade instances: each get call creates a new facade through its no-argument
 * constructor, then passes it to the members injector so cursorHelper is set before the caller
 * receives it.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfileFacade_Factory implements Factory<ProfileFacade> {
  private final MembersInjector<ProfileFacade> profileFacadeMembersInjector;

  public ProfileFacade_Factory(MembersInjector<ProfileFacade> profileFacadeMembersInjector) {
    // Checked only when assertions are enabled at run time.
    assert profileFacadeMembersInjector != null;
    this.profileFacadeMembersInjector = profileFacadeMembersInjector;
  }

  @Override
  public ProfileFacade get() {
    return MembersInjectors.injectMembers(
        profileFacadeMembersInjector, new ProfileFacade());
  }

  public static Factory<ProfileFacade> create(
      MembersInjector<ProfileFacade> profileFacadeMembersInjector) {
    return new ProfileFacade_Factory(profileFacadeMembersInjector);
  }
}
