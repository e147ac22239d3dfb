/*
 * Fills a SendSocialToken task's fields: the TaskBase field through TaskBase_MembersInjector, then
 * the MDVMobManager that the task reads as vmobManager.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendSocialToken_MembersInjector implements MembersInjector<SendSocialToken> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;
  private final Provider<MDVMobManager> vmobManagerProvider;

  public SendSocialToken_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDVMobManager> vmobManagerProvider) {  
    // Checked only when assertions are enabled; with them off a null provider is stored and fails
    // at get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
  }

  public static MembersInjector<SendSocialToken> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDVMobManager> vmobManagerProvider) {  
    return new SendSocialToken_MembersInjector(taskErrorInternetConnectionProvider, vmobManagerProvider);
  }

  @Override
  public void injectMembers(SendSocialToken instance) {  
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class field is set first, then the task's own field.
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(instance, taskErrorInternetConnectionProvider);
    instance.vmobManager = vmobManagerProvider.get();
  }

  /**
   * Sets vmobManager alone from the given provider; the TaskBase field is left untouched.
   */
  public static void injectVmobManager(SendSocialToken instance, Provider<MDVMobManager> vmobManagerProvider) {
    instance.vmobManager = vmobManagerProvider.get();
  }
}
