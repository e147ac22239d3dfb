/*
 * Supplies an MDApplication with its LoyaltyCardManager by pulling one from a provider and writing
 * it into the application's loyaltyCardManager field. The constructor and create store the
 * provider, and injectMembers or the static injectLoyaltyCardManager do the assignment.
 */
package com.ixtafen.mcdonalds.android;

import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDApplication_MembersInjector implements MembersInjector<MDApplication> {
  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public MDApplication_MembersInjector(Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {  
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<MDApplication> create(Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
      return new MDApplication_MembersInjector(loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(MDApplication instance) {  
    // A null instance fails fast with an explicit message before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  public static void injectLoyaltyCardManager(MDApplication instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
