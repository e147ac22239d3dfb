/*
 * Adapts ApiModule.retrofitVerification to Dagger's Factory interface. Each get resolves the
 * verification URL and an OkHttpClient from their providers and has the module build a Retrofit
 * that decodes with a default Gson. create builds the factory, and proxyRetrofitVerification calls
 * the module method directly.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitVerificationFactory
    implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<HttpUrl> verificationUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_RetrofitVerificationFactory(
      ApiModule module,
      Provider<HttpUrl> verificationUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert verificationUrlProvider != null;
    this.verificationUrlProvider = verificationUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves the URL before the client. A null Retrofit from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.retrofitVerification(verificationUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module,
      Provider<HttpUrl> verificationUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_RetrofitVerificationFactory(
        module, verificationUrlProvider, clientProvider);
  }

  /**
   * Builds from the supplied values without consulting providers or checking for null.
   */
  public static Retrofit proxyRetrofitVerification(ApiModule instance, HttpUrl verificationUrl, OkHttpClient client) {
    return instance.retrofitVerification(verificationUrl, client);
  }
}
