/*
 * Dagger Factory for ProfileCursorHelper. create wraps a members injector, and every get call
 * constructs a new ProfileCursorHelper and runs it through that injector before handing it back.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ProfileCursorHelper_Factory implements Factory<ProfileCursorHelper> {
  private final MembersInjector<ProfileCursorHelper> profileCursorHelperMembersInjector;

  public ProfileCursorHelper_Factory(
      MembersInjector<ProfileCursorHelper> profileCursorHelperMembersInjector) {
    // Requires a non-null injector; the assert is checked only when Java assertions are enabled.
    assert profileCursorHelperMembersInjector != null;
    this.profileCursorHelperMembersInjector = profileCursorHelperMembersInjector;
  }

  @Override
  public ProfileCursorHelper get() {
    return MembersInjectors.injectMembers(
        profileCursorHelperMembersInjector, new ProfileCursorHelper());
  }

  public static Factory<ProfileCursorHelper> create(
      MembersInjector<ProfileCursorHelper> profileCursorHelperMembersInjector) {
    return new ProfileCursorHelper_Factory(profileCursorHelperMembersInjector);
  }
}
