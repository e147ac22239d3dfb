/*
 * Dagger factory for TaskErrorInternetConnection: get builds one with the context from the
 * provider, runs the members injector over it and returns it. Because the superclass constructor
 * registers the object with the TaskManager, each get call adds another force listener.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TaskErrorInternetConnection_Factory implements Factory<TaskErrorInternetConnection> {
  private final MembersInjector<TaskErrorInternetConnection> taskErrorInternetConnectionMembersInjector;

  private final Provider<Context> contextProvider;

  public TaskErrorInternetConnection_Factory(
      MembersInjector<TaskErrorInternetConnection> taskErrorInternetConnectionMembersInjector,
      Provider<Context> contextProvider) {
    assert taskErrorInternetConnectionMembersInjector != null;
    this.taskErrorInternetConnectionMembersInjector = taskErrorInternetConnectionMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskErrorInternetConnection get() {
    // The constructor already runs the app component's inject; the members injector runs after
    // construction completes.
    return MembersInjectors.injectMembers(
        taskErrorInternetConnectionMembersInjector, new TaskErrorInternetConnection(contextProvider.get()));
  }

  public static Factory<TaskErrorInternetConnection> create(
      MembersInjector<TaskErrorInternetConnection> taskErrorInternetConnectionMembersInjector,
      Provider<Context> contextProvider) {
    return new TaskErrorInternetConnection_Factory(taskErrorInternetConnectionMembersInjector, contextProvider);
  }
}
