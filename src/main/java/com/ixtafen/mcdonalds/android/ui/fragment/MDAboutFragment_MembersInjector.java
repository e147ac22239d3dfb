/*
 * Fills MDAboutFragment's injected account-manager field from a Provider. The constructor, or
 * create, stores the provider, and then injectMembers or the static injectDeviceAccountManager
 * assigns provider.get() to the fragment's field.
 */
package com.ixtafen.mcdonalds.android.ui.fragment;

import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDAboutFragment_MembersInjector implements MembersInjector<MDAboutFragment> {
  private final Provider<DeviceAccountManager> deviceAccountManagerProvider;

  public MDAboutFragment_MembersInjector(Provider<DeviceAccountManager> deviceAccountManagerProvider) {  
    // This check runs only when Java assertions are enabled.
    assert deviceAccountManagerProvider != null;
    this.deviceAccountManagerProvider = deviceAccountManagerProvider;
  }

  public static MembersInjector<MDAboutFragment> create(Provider<DeviceAccountManager> deviceAccountManagerProvider) {  
      return new MDAboutFragment_MembersInjector(deviceAccountManagerProvider);
  }

  @Override
  public void injectMembers(MDAboutFragment instance) {  
    // A null fragment is rejected with a NullPointerException, while the static
    // injectDeviceAccountManager assigns without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.deviceAccountManager = deviceAccountManagerProvider.get();  
  }

  public static void injectDeviceAccountManager(MDAboutFragment instance, Provider<DeviceAccountManager> deviceAccountManagerProvider) {  
    instance.deviceAccountManager = deviceAccountManagerProvider.get();  
  }
}
