/*
 * Dagger members injector for TaskBase: it fills the injected error-handler field from a provider,
 * calling get on every injection. injectMembers rejects a null instance with a
 * NullPointerException, while the static helper writes the field with no such check.
 */
package com.ixtafen.mcdonalds.android.task.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskBase_MembersInjector implements MembersInjector<TaskBase> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  public TaskBase_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, on
    // the first injection.
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
  }

  public static MembersInjector<TaskBase> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider) {
    return new TaskBase_MembersInjector(taskErrorInternetConnectionProvider);
  }

  @Override
  public void injectMembers(TaskBase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.taskErrorInternetConnection = taskErrorInternetConnectionProvider.get();
  }

  public static void injectTaskErrorInternetConnection(TaskBase instance, Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider) {
    instance.taskErrorInternetConnection = taskErrorInternetConnectionProvider.get();
  }
}
