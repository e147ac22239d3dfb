/*
 * Adapts ApiModule.authorizationHeader to Dagger's Factory interface. Each get resolves a username
 * and a password from their providers and passes them to the module, which builds the Basic header
 * string. create builds the factory, and proxyAuthorizationHeader calls the module method
 * directly.
 */
package com.ixtafen.mcdonalds.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_AuthorizationHeaderFactory
    implements Factory<String> {
  private final ApiModule module;

  private final Provider<String> usernameProvider;

  private final Provider<String> passwordProvider;

  public ApiModule_AuthorizationHeaderFactory(
      ApiModule module,
      Provider<String> usernameProvider,
      Provider<String> passwordProvider) {
    assert module != null;
    this.module = module;
    assert usernameProvider != null;
    this.usernameProvider = usernameProvider;
    assert passwordProvider != null;
    this.passwordProvider = passwordProvider;
  }

  @Override
  public String get() {
    // Fetches the username before the password on every call, and any null header is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.authorizationHeader(usernameProvider.get(), passwordProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module,
      Provider<String> usernameProvider,
      Provider<String> passwordProvider) {
    return new ApiModule_AuthorizationHeaderFactory(
        module, usernameProvider, passwordProvider);
  }

  /**
   * Takes already resolved strings and performs no null check on the result.
   */
  public static String proxyAuthorizationHeader(ApiModule instance, String username, String password) {
    return instance.authorizationHeader(username, password);
  }
}
