/*
 * Fills MDNavigationManager's two @Inject fields, context and loyaltyCardManager, by writing them
 * directly from providers. injectMembers sets both fields in one call. The static injectContext
 * and injectLoyaltyCardManager each set one field from a provider they are given.
 */
package com.ixtafen.mcdonalds.android.managers;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDNavigationManager_MembersInjector
    implements MembersInjector<MDNavigationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public MDNavigationManager_MembersInjector(
      Provider<Context> contextProvider, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<MDNavigationManager> create(
      Provider<Context> contextProvider, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    return new MDNavigationManager_MembersInjector(contextProvider, loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(MDNavigationManager instance) {
    // An explicit check gives a clear message, rather than failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two managers share the same objects depends
    // on how the providers are scoped.
    instance.context = contextProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do not check for a null instance, so a null
   * instance fails on the field write.
   */
  public static void injectContext(
      MDNavigationManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectLoyaltyCardManager(
      MDNavigationManager instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
