/*
 * Builds UpdateProfileJob objects: get() asks the AccountManager and ProfileFacade providers for
 * values, constructs the job with them in that order, and applies the members injector before
 * returning it.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateProfileJob_Factory implements Factory<UpdateProfileJob> {
  private final MembersInjector<UpdateProfileJob> updateProfileJobMembersInjector;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;

  public UpdateProfileJob_Factory(
      MembersInjector<UpdateProfileJob> updateProfileJobMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These checks only run with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
    assert updateProfileJobMembersInjector != null;
    this.updateProfileJobMembersInjector = updateProfileJobMembersInjector;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  @Override
  public UpdateProfileJob get() {
    // A fresh job is created on each call.
    return MembersInjectors.injectMembers(
        updateProfileJobMembersInjector,
        new UpdateProfileJob(accountManagerProvider.get(), profileFacadeProvider.get()));
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<UpdateProfileJob> create(
      MembersInjector<UpdateProfileJob> updateProfileJobMembersInjector,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new UpdateProfileJob_Factory(
        updateProfileJobMembersInjector, accountManagerProvider, profileFacadeProvider);
  }
}
