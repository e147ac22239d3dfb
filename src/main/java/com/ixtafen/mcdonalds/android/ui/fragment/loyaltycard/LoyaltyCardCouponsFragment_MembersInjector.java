/*
 * Fills the injected loyaltyCardOfferFacade field of LoyaltyCardCouponsFragment from a Dagger
 * Provider. It sets the package-private field directly, without reflection. Each injection asks
 * the provider for a value, so whether fragments share one facade depends on the provider's scope.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import com.ixtafen.mcdonalds.database.model.facade.loyalty.LoyaltyCardOfferFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardCouponsFragment_MembersInjector implements MembersInjector<LoyaltyCardCouponsFragment> {
  private final Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider;

  public LoyaltyCardCouponsFragment_MembersInjector(
      Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider fails later, in
    // injectMembers.
    assert loyaltyCardOfferFacadeProvider != null;
    this.loyaltyCardOfferFacadeProvider = loyaltyCardOfferFacadeProvider;
  }

  public static MembersInjector<LoyaltyCardCouponsFragment> create(
      Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider) {  
      return new LoyaltyCardCouponsFragment_MembersInjector(loyaltyCardOfferFacadeProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardCouponsFragment instance) {  
    // The null target is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loyaltyCardOfferFacade = loyaltyCardOfferFacadeProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, without the null check on the instance.
   */
  public static void injectLoyaltyCardOfferFacade(LoyaltyCardCouponsFragment instance, Provider<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeProvider) {
    instance.loyaltyCardOfferFacade = loyaltyCardOfferFacadeProvider.get();
  }
}
