/*
 * Adapts ApiModule.appInterceptors to Dagger's Factory interface. Each get pulls an
 * AuthorizationInterceptor from its provider and calls the module again, caching nothing itself.
 * create builds the factory, and proxyAppInterceptors calls the module method directly.
 */
package com.ixtafen.mcdonalds.network;

import com.ixtafen.mcdonalds.network.interceptor.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_AppInterceptorsFactory
    implements Factory<List<Interceptor>> {
  private final ApiModule module;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public ApiModule_AppInterceptorsFactory(
      ApiModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    // These asserts run only when assertions are enabled. Without them, a null argument surfaces
    // later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert authorizationInterceptorProvider != null;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.appInterceptors(authorizationInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(ApiModule module,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    return new ApiModule_AppInterceptorsFactory(
        module, authorizationInterceptorProvider);
  }

  /**
   * Skips both the provider lookup and the null check.
   */
  public static List<Interceptor> proxyAppInterceptors(ApiModule instance, AuthorizationInterceptor authorizationInterceptor) {
    return instance.appInterceptors(authorizationInterceptor);
  }
}
