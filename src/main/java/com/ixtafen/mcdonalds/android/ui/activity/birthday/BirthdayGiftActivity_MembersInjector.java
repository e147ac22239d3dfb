/*
 * Writes the single profileFacade field of BirthdayGiftActivity from a stored provider when
 * injectMembers runs. The constructor and create only keep the provider, and the static helper
 * performs the same write with a provider passed in.
 */
package com.ixtafen.mcdonalds.android.ui.activity.birthday;

import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BirthdayGiftActivity; the field writes below are why those fields are
 * package-visible, not private.
 */
public final class BirthdayGiftActivity_MembersInjector implements MembersInjector<BirthdayGiftActivity> {
  private final Provider<ProfileFacade> profileFacadeProvider;

  public BirthdayGiftActivity_MembersInjector(
      Provider<ProfileFacade> profileFacadeProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<BirthdayGiftActivity> create(
      Provider<ProfileFacade> profileFacadeProvider) {
    return new BirthdayGiftActivity_MembersInjector(
        profileFacadeProvider);
  }

  @Override
  public void injectMembers(BirthdayGiftActivity instance) {
    // A null instance is refused before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectProfileFacade(
      BirthdayGiftActivity instance, Provider<ProfileFacade> profileFacadeProvider) {
    // No null check here: the provider's get() runs first, and a null instance then throws on the
    // write.
    instance.profileFacade = profileFacadeProvider.get();
  }
}
