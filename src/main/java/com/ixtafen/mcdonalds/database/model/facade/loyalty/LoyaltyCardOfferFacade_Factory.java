/*
 * Creates LoyaltyCardOfferFacade objects for Dagger. get() builds a new facade and hands it to the
 * stored members injector, which sets its cursor helper before the facade is returned.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardOfferFacade_Factory implements Factory<LoyaltyCardOfferFacade> {
  private final MembersInjector<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeMembersInjector;

  public LoyaltyCardOfferFacade_Factory(
      MembersInjector<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeMembersInjector) {
    // Evaluated only when assertions are enabled, so with them off a null injector is kept.
    assert loyaltyCardOfferFacadeMembersInjector != null;
    this.loyaltyCardOfferFacadeMembersInjector = loyaltyCardOfferFacadeMembersInjector;
  }

  @Override
  public LoyaltyCardOfferFacade get() {
    // Builds a new facade on every call, and no instance is reused by this factory.
    return MembersInjectors.injectMembers(
        loyaltyCardOfferFacadeMembersInjector, new LoyaltyCardOfferFacade());
  }

  public static Factory<LoyaltyCardOfferFacade> create(
      MembersInjector<LoyaltyCardOfferFacade> loyaltyCardOfferFacadeMembersInjector) {
    return new LoyaltyCardOfferFacade_Factory(loyaltyCardOfferFacadeMembersInjector);
  }
}
