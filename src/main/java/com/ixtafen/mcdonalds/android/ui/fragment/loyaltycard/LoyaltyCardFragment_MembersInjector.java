/*
 * Fills the injected loyaltyCardManager field of LoyaltyCardFragment from a Dagger Provider. The
 * field must not be private, because this class assigns it directly from the same package. Each
 * injection asks the provider for a value, so sharing follows the provider's scope.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardFragment_MembersInjector implements MembersInjector<LoyaltyCardFragment> {
  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public LoyaltyCardFragment_MembersInjector(
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider fails on the first
    // injection.
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<LoyaltyCardFragment> create(
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {  
      return new LoyaltyCardFragment_MembersInjector(loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardFragment instance) {  
    // The null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  /**
   * Assigns the single field without checking the instance for null.
   */
  public static void injectLoyaltyCardManager(LoyaltyCardFragment instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
