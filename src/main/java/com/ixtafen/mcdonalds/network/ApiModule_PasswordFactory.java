/*
 * Adapts ApiModule.password to Dagger's Factory interface, calling the module on every get and
 * rejecting a null result.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_PasswordFactory
    implements Factory<String> {
  private final ApiModule module;

  public ApiModule_PasswordFactory(
      ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.password(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module) {
    return new ApiModule_PasswordFactory(module);
  }

  /**
   * Calls the module directly without the null check.
   */
  public static String proxyPassword(ApiModule instance) {
    return instance.password();
  }
}
