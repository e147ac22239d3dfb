/*
 * Adapts ApiModule.provideVerificationApiService to Dagger's Factory interface. Each get resolves
 * a Retrofit from its provider and asks the module to create the service from it. Which Retrofit
 * is supplied depends on the Provider passed to create, and the module expects the verification
 * one.
 */
package com.ixtafen.mcdonalds.network;

import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideVerificationApiServiceFactory
    implements Factory<VerificationService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitVerificationProvider;

  public ApiModule_ProvideVerificationApiServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitVerificationProvider) {
    assert module != null;
    this.module = module;
    assert retrofitVerificationProvider != null;
    this.retrofitVerificationProvider = retrofitVerificationProvider;
  }

  @Override
  public VerificationService get() {
    // A null service from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideVerificationApiService(retrofitVerificationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerificationService> create(ApiModule module,
      Provider<Retrofit> retrofitVerificationProvider) {
    return new ApiModule_ProvideVerificationApiServiceFactory(
        module, retrofitVerificationProvider);
  }

  /**
   * Uses the given Retrofit as is, with no provider lookup and no null check.
   */
  public static VerificationService proxyProvideVerificationApiService(ApiModule instance, Retrofit retrofitVerification) {
    return instance.provideVerificationApiService(retrofitVerification);
  }
}
