/*
 * Injects the ProfileCursorHelper that ProfileFacade's getCursorHelper returns. injectMembers
 * rejects a null facade with a NullPointerException before touching the field. The static
 * injectCursorHelper assigns the same field but has no null guard, so a null instance fails on the
 * assignment itself.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.ProfileCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFacade_MembersInjector implements MembersInjector<ProfileFacade> {
  private final Provider<ProfileCursorHelper> cursorHelperProvider;

  public ProfileFacade_MembersInjector(Provider<ProfileCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ProfileFacade> create(
      Provider<ProfileCursorHelper> cursorHelperProvider) {
    return new ProfileFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ProfileFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetched from the provider on every injection, not cached in this injector.
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      ProfileFacade instance, Provider<ProfileCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
