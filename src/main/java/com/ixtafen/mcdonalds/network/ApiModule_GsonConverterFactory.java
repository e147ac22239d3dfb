/*
 * Exposes the module's gsonConverter method as a Dagger Factory<Gson>. Each call to get() asks the
 * module again and throws if the result is null; proxyGsonConverter reaches the same method with
 * no null check.
 */
package com.ixtafen.mcdonalds.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Gson instance with the AllergenType adapter.
 */
public final class ApiModule_GsonConverterFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_GsonConverterFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // Nothing is cached here, so whether callers share one Gson depends on the module and on how
    // the binding is scoped.
    return Preconditions.checkNotNull(
        module.gsonConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApiModule module) {
    return new ApiModule_GsonConverterFactory(module);
  }

  /** Proxies {@link ApiModule#gsonConverter()}. */
  public static Gson proxyGsonConverter(ApiModule instance) {
    return instance.gsonConverter();
  }
}
