/*
 * Builds LoyaltyCardFacade objects for Dagger. get() constructs a new facade and passes it through
 * the stored members injector, so its cursor helper is set before the caller receives it.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardFacade_Factory implements Factory<LoyaltyCardFacade> {
  private final MembersInjector<LoyaltyCardFacade> loyaltyCardFacadeMembersInjector;

  public LoyaltyCardFacade_Factory(
      MembersInjector<LoyaltyCardFacade> loyaltyCardFacadeMembersInjector) {
    // Checked only when Java assertions are enabled; otherwise a null injector is stored without
    // complaint.
    assert loyaltyCardFacadeMembersInjector != null;
    this.loyaltyCardFacadeMembersInjector = loyaltyCardFacadeMembersInjector;
  }

  @Override
  public LoyaltyCardFacade get() {
    // Every call creates a new facade, and this factory keeps no cached instance.
    return MembersInjectors.injectMembers(
        loyaltyCardFacadeMembersInjector, new LoyaltyCardFacade());
  }

  public static Factory<LoyaltyCardFacade> create(
      MembersInjector<LoyaltyCardFacade> loyaltyCardFacadeMembersInjector) {
    return new LoyaltyCardFacade_Factory(loyaltyCardFacadeMembersInjector);
  }
}
