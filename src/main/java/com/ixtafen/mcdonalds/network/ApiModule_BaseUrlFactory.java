/*
 * Wraps the module's baseUrl method as a Dagger Factory. Each call to get() calls the module again
 * and rejects a null result through Dagger's Preconditions. create builds the factory, and the
 * static proxy calls the module directly without the null check.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Dagger factory for the main API base URL.
 */
public final class ApiModule_BaseUrlFactory implements Factory<HttpUrl> {
  private final ApiModule module;

  public ApiModule_BaseUrlFactory(ApiModule module) {
    // This check runs only when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    return Preconditions.checkNotNull(
        module.baseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(ApiModule module) {
    return new ApiModule_BaseUrlFactory(module);
  }

  /** Proxies {@link ApiModule#baseUrl()}. */
  public static HttpUrl proxyBaseUrl(ApiModule instance) {
    return instance.baseUrl();
  }
}
