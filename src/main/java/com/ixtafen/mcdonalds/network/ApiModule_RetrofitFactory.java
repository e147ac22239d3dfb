/*
 * Adapts ApiModule.retrofit to Dagger's Factory interface. Each get resolves a base URL, an
 * OkHttpClient and a Gson from three providers, then has the module assemble the main Retrofit
 * from them. The module expects the NAMED_URL, NAMED_API and NAMED_GSON bindings, but which
 * Providers are used is fixed by whoever calls create.
 */
package com.ixtafen.mcdonalds.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonConverterProvider;

  public ApiModule_RetrofitFactory(
      ApiModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonConverterProvider) {
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonConverterProvider != null;
    this.gsonConverterProvider = gsonConverterProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are queried on every call, in the order URL, client, Gson. A failure
    // from any of them, or a null Retrofit, propagates out of get.
    return Preconditions.checkNotNull(
        module.retrofit(baseUrlProvider.get(), clientProvider.get(), gsonConverterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonConverterProvider) {
    return new ApiModule_RetrofitFactory(
        module, baseUrlProvider, clientProvider, gsonConverterProvider);
  }

  /**
   * Builds a Retrofit from values already in hand, with no null check.
   */
  public static Retrofit proxyRetrofit(ApiModule instance, HttpUrl baseUrl, OkHttpClient client, Gson gsonConverter) {
    return instance.retrofit(baseUrl, client, gsonConverter);
  }
}
