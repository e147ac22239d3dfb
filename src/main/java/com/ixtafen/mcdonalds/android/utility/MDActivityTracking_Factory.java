/*
 * Dagger factory for MDActivityTracking: each call to get takes a manager from the provider and
 * constructs a new instance with it. The static create and newMDActivityTracking methods are
 * shortcuts that build the factory or the tracking object directly.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDActivityTracking_Factory implements Factory<MDActivityTracking> {
  private final Provider<MDVMobManager> vmobManagerProvider;

  public MDActivityTracking_Factory(Provider<MDVMobManager> vmobManagerProvider) {
    // This check runs only when Java assertions are enabled at runtime.
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
  }

  @Override
  public MDActivityTracking get() {
    return new MDActivityTracking(vmobManagerProvider.get());
  }

  public static Factory<MDActivityTracking> create(Provider<MDVMobManager> vmobManagerProvider) {
    return new MDActivityTracking_Factory(vmobManagerProvider);
  }

  /** Proxies {@link MDActivityTracking#MDActivityTracking} */
  public static MDActivityTracking newMDActivityTracking(MDVMobManager manager) {
    return new MDActivityTracking(manager);
  }
}
