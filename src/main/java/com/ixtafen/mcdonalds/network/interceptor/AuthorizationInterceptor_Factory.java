/*
 * Builds AuthorizationInterceptor instances for dependency injection: get() constructs one with
 * its no-argument constructor, then passes it to the stored members injector so its injected
 * fields are filled before it is returned.
 */
package com.ixtafen.mcdonalds.network.interceptor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AuthorizationInterceptor_Factory
        implements Factory<AuthorizationInterceptor> {
  private final MembersInjector<AuthorizationInterceptor> authorizationInterceptorMembersInjector;

  public AuthorizationInterceptor_Factory(
      MembersInjector<AuthorizationInterceptor> authorizationInterceptorMembersInjector) {
    // This check runs only when the JVM has assertions enabled; otherwise a null injector is
    // stored without complaint.
    assert authorizationInterceptorMembersInjector != null;
    this.authorizationInterceptorMembersInjector = authorizationInterceptorMembersInjector;
  }

  @Override
  public AuthorizationInterceptor get() {
    return MembersInjectors.injectMembers(
        authorizationInterceptorMembersInjector, new AuthorizationInterceptor());
  }

  public static Factory<AuthorizationInterceptor> create(
      MembersInjector<AuthorizationInterceptor> authorizationInterceptorMembersInjector) {
    return new AuthorizationInterceptor_Factory(authorizationInterceptorMembersInjector);
  }
}
