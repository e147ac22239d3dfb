/*
 * Sets the context field on JobServices from its provider. injectMembers checks the instance for
 * null first, while injectContext does the same assignment without that check.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobServices_MembersInjector implements MembersInjector<JobServices> {
  private final Provider<Context> contextProvider;

  public JobServices_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<JobServices> create(Provider<Context> contextProvider) {
    return new JobServices_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(JobServices instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call, so each injected instance gets whatever the provider
    // returns at that moment.
    instance.context = contextProvider.get();
  }

  public static void injectContext(JobServices instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
