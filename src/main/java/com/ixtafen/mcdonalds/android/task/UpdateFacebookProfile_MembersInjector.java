/*
 * Supplies an UpdateFacebookProfile instance with its dependencies. injectMembers sets the
 * inherited error handler through TaskBase_MembersInjector and then profileFacade, each from one
 * get() call on the providers kept by the constructor. create is a static route to the same
 * constructor.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateFacebookProfile_MembersInjector
    implements MembersInjector<UpdateFacebookProfile> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public UpdateFacebookProfile_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at its first get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<UpdateFacebookProfile> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new UpdateFacebookProfile_MembersInjector(
        taskErrorInternetConnectionProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(UpdateFacebookProfile instance) {
    // Rejecting a null instance here means no provider is asked for a value that would have
    // nowhere to go.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    instance.profileFacade = profileFacadeProvider.get();
  }

  /**
   * Sets profileFacade alone, skipping both the null check on instance and the inherited field.
   */
  public static void injectProfileFacade(
      UpdateFacebookProfile instance,
      Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }
}
