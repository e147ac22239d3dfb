/*
 * Adapts ApiModule.verificationUrl to Dagger's Factory interface, calling the module on every get.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class ApiModule_VerificationUrlFactory
    implements Factory<HttpUrl> {
  private final ApiModule module;

  public ApiModule_VerificationUrlFactory(
      ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpUrl get() {
    // When the verification.url property cannot be parsed, HttpUrl.parse yields null and this
    // check throws NullPointerException.
    return Preconditions.checkNotNull(
        module.verificationUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpUrl> create(ApiModule module) {
    return new ApiModule_VerificationUrlFactory(module);
  }

  /**
   * Returns whatever the module gives, including null.
   */
  public static HttpUrl proxyVerificationUrl(ApiModule instance) {
    return instance.verificationUrl();
  }
}
