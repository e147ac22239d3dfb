/*
 * Fills DeviceAccountManager's two injected fields from providers. injectMembers sets both fields
 * on an existing instance, while the static injectContext and injectDeviceCredentialsPref each set
 * one. Fields are assigned directly, so the injected fields must stay non-private and in this
 * package.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;

import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAccountManager_MembersInjector
    implements MembersInjector<DeviceAccountManager> {
  private final Provider<Context> contextProvider;

  private final Provider<StringPrefField> deviceCredentialsPrefProvider;

  public DeviceAccountManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<StringPrefField> deviceCredentialsPrefProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceCredentialsPrefProvider != null;
    this.deviceCredentialsPrefProvider = deviceCredentialsPrefProvider;
  }

  public static MembersInjector<DeviceAccountManager> create(
      Provider<Context> contextProvider,
      Provider<StringPrefField> deviceCredentialsPrefProvider) {
    return new DeviceAccountManager_MembersInjector(
        contextProvider, deviceCredentialsPrefProvider);
  }

  @Override
  public void injectMembers(DeviceAccountManager instance) {
    // Null is rejected explicitly here, whereas the static single-field methods below would fail
    // with a plain NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.deviceCredentialsPref = deviceCredentialsPrefProvider.get();
  }

  /**
   * Each call asks the provider again, so it may assign a different value than an earlier
   * injection did.
   */
  public static void injectContext(
      DeviceAccountManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectDeviceCredentialsPref(
      DeviceAccountManager instance, Provider<StringPrefField> deviceCredentialsPrefProvider) {
    instance.deviceCredentialsPref = deviceCredentialsPrefProvider.get();
  }
}
