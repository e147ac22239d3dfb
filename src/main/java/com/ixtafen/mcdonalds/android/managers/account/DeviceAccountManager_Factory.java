/*
 * Creates DeviceAccountManager instances by calling the empty constructor and then having the
 * members injector fill the injected fields. The returned object therefore already has its context
 * and preference set, and each get() returns a new instance.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DeviceAccountManager_Factory implements Factory<DeviceAccountManager> {
  private final MembersInjector<DeviceAccountManager> deviceAccountManagerMembersInjector;

  public DeviceAccountManager_Factory(
      MembersInjector<DeviceAccountManager> deviceAccountManagerMembersInjector) {
    assert deviceAccountManagerMembersInjector != null;
    this.deviceAccountManagerMembersInjector = deviceAccountManagerMembersInjector;
  }

  @Override
  public DeviceAccountManager get() {
    return MembersInjectors.injectMembers(
        deviceAccountManagerMembersInjector, new DeviceAccountManager());
  }

  public static Factory<DeviceAccountManager> create(
      MembersInjector<DeviceAccountManager> deviceAccountManagerMembersInjector) {
    return new DeviceAccountManager_Factory(deviceAccountManagerMembersInjector);
  }
}
