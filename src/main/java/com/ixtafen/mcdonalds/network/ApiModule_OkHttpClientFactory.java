/*
 * Builds the OkHttpClient as a Dagger Factory by passing the interceptor list from its provider to
 * the module's okHttpClient method. The list is fetched anew on every get(), so the client is
 * built from whatever that provider returns at the time. A null client from the module fails
 * Preconditions. The static proxy lets a caller supply its own list and skips the null check.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient shared by both Retrofit instances.
 */
public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public ApiModule_OkHttpClientFactory(
      ApiModule module, Provider<List<Interceptor>> interceptorsProvider) {
    // Both asserts act only when assertions are enabled; otherwise a null argument surfaces on the
    // first get().
    assert module != null;
    this.module = module;
    assert interceptorsProvider != null;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.okHttpClient(interceptorsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<List<Interceptor>> interceptorsProvider) {
    return new ApiModule_OkHttpClientFactory(module, interceptorsProvider);
  }

  /** Proxies {@link ApiModule#okHttpClient(List)}. */
  public static OkHttpClient proxyOkHttpClient(ApiModule instance, List<Interceptor> interceptors) {
    return instance.okHttpClient(interceptors);
  }
}
