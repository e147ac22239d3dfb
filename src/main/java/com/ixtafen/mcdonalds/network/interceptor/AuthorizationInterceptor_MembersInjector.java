/*
 * Fills the authorizationHeader field of an AuthorizationInterceptor from a String provider.
 * injectMembers does this for a whole instance, and the static injectAuthorizationHeader sets that
 * one field. Both call the provider on every injection, so the value is read at injection time.
 */
package com.ixtafen.mcdonalds.network.interceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationInterceptor_MembersInjector
        implements MembersInjector<AuthorizationInterceptor> {
  private final Provider<String> authorizationHeaderProvider;

  public AuthorizationInterceptor_MembersInjector(Provider<String> authorizationHeaderProvider) {
    assert authorizationHeaderProvider != null;
    this.authorizationHeaderProvider = authorizationHeaderProvider;
  }

  public static MembersInjector<AuthorizationInterceptor> create(
      Provider<String> authorizationHeaderProvider) {
    return new AuthorizationInterceptor_MembersInjector(authorizationHeaderProvider);
  }

  @Override
  public void injectMembers(AuthorizationInterceptor instance) {
    // Rejects null up front rather than failing on the field write below, so the message names the
    // cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authorizationHeader = authorizationHeaderProvider.get();
  }

  public static void injectAuthorizationHeader(
      AuthorizationInterceptor instance, Provider<String> authorizationHeaderProvider) {
    instance.authorizationHeader = authorizationHeaderProvider.get();
  }
}
