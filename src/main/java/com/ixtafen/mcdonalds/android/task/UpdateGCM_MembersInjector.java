/*
 * Supplies an UpdateGCM instance with its dependencies. injectMembers sets the inherited error
 * handler through TaskBase_MembersInjector and then accountManager, each from one get() call on
 * the providers stored by the constructor, which create also calls.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGCM_MembersInjector implements MembersInjector<UpdateGCM> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public UpdateGCM_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at its first get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<UpdateGCM> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new UpdateGCM_MembersInjector(
        taskErrorInternetConnectionProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(UpdateGCM instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    // Writes whatever the given provider returns; matching the field's "account_manager" qualifier
    // is up to whoever passes that provider to create.
    instance.accountManager = accountManagerProvider.get();
  }

  /**
   * Sets accountManager alone, with no null check on instance and no write to the inherited field.
   */
  public static void injectAccountManager(
      UpdateGCM instance,
      Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }
}
