/*
 * A Dagger factory that constructs a new MDFlagsManager on each get from the context its provider
 * supplies. Each construction reads the FlagKey flags from preferences. The null check runs only
 * with assertions enabled.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDFlagsManager_Factory implements Factory<MDFlagsManager> {
  private final Provider<Context> contextProvider;

  public MDFlagsManager_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MDFlagsManager get() {
    return new MDFlagsManager(contextProvider.get());
  }

  public static Factory<MDFlagsManager> create(Provider<Context> contextProvider) {
    return new MDFlagsManager_Factory(contextProvider);
  }
}
