/*
 * Fills the injected fields of an InitVMobSDK task: the taskErrorInternetConnection field declared
 * in TaskBase through TaskBase_MembersInjector's static helper, then the task's own
 * deviceAccountManager.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitVMobSDK_MembersInjector implements MembersInjector<InitVMobSDK> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;
  private final Provider<DeviceAccountManager> deviceAccountManagerProvider;

  public InitVMobSDK_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider) {  
    // Enforced only when Java assertions are enabled; otherwise a null provider fails later at
    // get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert deviceAccountManagerProvider != null;
    this.deviceAccountManagerProvider = deviceAccountManagerProvider;
  }

  public static MembersInjector<InitVMobSDK> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider) {  
    return new InitVMobSDK_MembersInjector(taskErrorInternetConnectionProvider, deviceAccountManagerProvider);
  }

  @Override
  public void injectMembers(InitVMobSDK instance) {  
    // Rejected before either field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class field first, through the helper, since that field belongs to TaskBase rather than
    // this class.
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(instance, taskErrorInternetConnectionProvider);
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
  }

  /**
   * Sets only deviceAccountManager, leaving the TaskBase field as it was.
   */
  public static void injectDeviceAccountManager(InitVMobSDK instance, Provider<DeviceAccountManager> deviceAccountManagerProvider) {
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
  }
}
