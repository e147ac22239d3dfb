/*
 * Supplies an UpdateLoyaltyXML instance with its dependencies. Three providers are kept, and
 * injectMembers fills the inherited error handler through TaskBase_MembersInjector, then
 * deviceAccountManager and loyaltyCardManager, each from one get() call. The static inject methods
 * each set one field alone.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLoyaltyXML_MembersInjector implements MembersInjector<UpdateLoyaltyXML> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<DeviceAccountManager> deviceAccountManagerProvider;

  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public UpdateLoyaltyXML_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when injectMembers first calls get() on it.
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert deviceAccountManagerProvider != null;
    this.deviceAccountManagerProvider = deviceAccountManagerProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<UpdateLoyaltyXML> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    return new UpdateLoyaltyXML_MembersInjector(
        taskErrorInternetConnectionProvider,
        deviceAccountManagerProvider,
        loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(UpdateLoyaltyXML instance) {
    // A null instance is rejected here before any of the three providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  /**
   * Writes deviceAccountManager alone, without the instance null check; a null instance fails on
   * the field write.
   */
  public static void injectDeviceAccountManager(
      UpdateLoyaltyXML instance,
      Provider<DeviceAccountManager> deviceAccountManagerProvider) {
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
  }

  /**
   * Same as injectDeviceAccountManager, for loyaltyCardManager only.
   */
  public static void injectLoyaltyCardManager(
      UpdateLoyaltyXML instance,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
