/*
 * Builds a new MDLocationManager on every get() call, handing it the Context that the injected
 * provider returns at that moment; create() is a static shortcut to the constructor.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDLocationManager_Factory implements Factory<MDLocationManager> {
  private final Provider<Context> contextProvider;

  public MDLocationManager_Factory(Provider<Context> contextProvider) {
    // The assert only runs when Java assertions are enabled, so otherwise a null provider fails
    // later, on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MDLocationManager get() {
    return new MDLocationManager(contextProvider.get());
  }

  public static Factory<MDLocationManager> create(Provider<Context> contextProvider) {
    return new MDLocationManager_Factory(contextProvider);
  }
}
