/*
 * Turns the Retrofit from its provider into the McDonaldsService through the module's
 * provideApiService, as a Dagger Factory. Each get() first resolves the Retrofit provider, so
 * obtaining the service also obtains that Retrofit and whatever it depends on. A null service from
 * the module throws. create and the static proxy are the entry points for code that assembles the
 * graph or calls the module directly.
 */
package com.ixtafen.mcdonalds.network;

import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory creating the main API service from the main Retrofit.
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<McDonaldsService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public McDonaldsService get() {
    // The Retrofit is obtained before the module is called, so a failure while building it
    // surfaces in this call.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<McDonaldsService> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#provideApiService(Retrofit)}. */
  public static McDonaldsService proxyProvideApiService(ApiModule instance, Retrofit retrofit) {
    return instance.provideApiService(retrofit);
  }
}
