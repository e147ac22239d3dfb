/*
 * Supplies LoyaltyCardInstanceFacade objects to Dagger. Each get() builds a new facade and runs it
 * through the held members injector, which sets the cursor helper before the object is returned.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardInstanceFacade_Factory
    implements Factory<LoyaltyCardInstanceFacade> {
  private final MembersInjector<LoyaltyCardInstanceFacade>
      loyaltyCardInstanceFacadeMembersInjector;

  public LoyaltyCardInstanceFacade_Factory(
      MembersInjector<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeMembersInjector) {
    // Only enforced when assertions are on; with them off, a null injector is accepted.
    assert loyaltyCardInstanceFacadeMembersInjector != null;
    this.loyaltyCardInstanceFacadeMembersInjector = loyaltyCardInstanceFacadeMembersInjector;
  }

  @Override
  public LoyaltyCardInstanceFacade get() {
    // A new facade is constructed on each call, and this class holds no instance of its own.
    return MembersInjectors.injectMembers(
        loyaltyCardInstanceFacadeMembersInjector, new LoyaltyCardInstanceFacade());
  }

  public static Factory<LoyaltyCardInstanceFacade> create(
      MembersInjector<LoyaltyCardInstanceFacade> loyaltyCardInstanceFacadeMembersInjector) {
    return new LoyaltyCardInstanceFacade_Factory(loyaltyCardInstanceFacadeMembersInjector);
  }
}
