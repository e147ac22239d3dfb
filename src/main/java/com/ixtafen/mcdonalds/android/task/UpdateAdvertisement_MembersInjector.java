/*
 * Sets the two injected fields of an UpdateAdvertisement task from providers: the
 * taskErrorInternetConnection field declared in TaskBase, through TaskBase_MembersInjector, and
 * the task's own advertisementManager.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAdvertisement_MembersInjector implements MembersInjector<UpdateAdvertisement> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;
  private final Provider<MDAdvertisementManager> advertisementManagerProvider;

  public UpdateAdvertisement_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDAdvertisementManager> advertisementManagerProvider) {  
    // Checked only with Java assertions enabled; otherwise a null provider is kept and fails at
    // the first get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert advertisementManagerProvider != null;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  public static MembersInjector<UpdateAdvertisement> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDAdvertisementManager> advertisementManagerProvider) {  
    return new UpdateAdvertisement_MembersInjector(taskErrorInternetConnectionProvider, advertisementManagerProvider);
  }

  @Override
  public void injectMembers(UpdateAdvertisement instance) {  
    // Fails fast on a null task before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class field before the subclass field.
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(instance, taskErrorInternetConnectionProvider);
    instance.advertisementManager = advertisementManagerProvider.get();
  }

  /**
   * Fills advertisementManager alone from the provider passed in, independent of the providers
   * held by this instance.
   */
  public static void injectAdvertisementManager(UpdateAdvertisement instance, Provider<MDAdvertisementManager> advertisementManagerProvider) {
    instance.advertisementManager = advertisementManagerProvider.get();
  }
}
