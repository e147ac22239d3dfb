/*
 * Sets the cursorHelper field of a LoyaltyCardOfferFacade from a provider. The instance method
 * serves the factory through the MembersInjector interface, and the static method performs the
 * same assignment on a supplied facade.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardOfferCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardOfferFacade_MembersInjector
    implements MembersInjector<LoyaltyCardOfferFacade> {
  private final Provider<LoyaltyCardOfferCursorHelper> cursorHelperProvider;

  public LoyaltyCardOfferFacade_MembersInjector(
      Provider<LoyaltyCardOfferCursorHelper> cursorHelperProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored.
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<LoyaltyCardOfferFacade> create(
      Provider<LoyaltyCardOfferCursorHelper> cursorHelperProvider) {
    return new LoyaltyCardOfferFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardOfferFacade instance) {
    // Fails early with a clear message when handed a null facade.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      LoyaltyCardOfferFacade instance,
      Provider<LoyaltyCardOfferCursorHelper> cursorHelperProvider) {
    // Does not guard against a null instance, which makes the field write throw. Each call takes a
    // new value from the provider.
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
