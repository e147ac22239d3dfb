/*
 * Provides LoyaltyCardPointTrackFacade objects to Dagger. Each get() constructs a new facade and
 * runs it through the held members injector, so the cursor helper is in place before the caller
 * uses it.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardPointTrackFacade_Factory
    implements Factory<LoyaltyCardPointTrackFacade> {
  private final MembersInjector<LoyaltyCardPointTrackFacade>
      loyaltyCardPointTrackFacadeMembersInjector;

  public LoyaltyCardPointTrackFacade_Factory(
      MembersInjector<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeMembersInjector) {
    // Applies only with assertions enabled; if they are disabled, a null injector is stored
    // silently.
    assert loyaltyCardPointTrackFacadeMembersInjector != null;
    this.loyaltyCardPointTrackFacadeMembersInjector = loyaltyCardPointTrackFacadeMembersInjector;
  }

  @Override
  public LoyaltyCardPointTrackFacade get() {
    // Returns a new facade per call, and this factory keeps none of the objects it builds.
    return MembersInjectors.injectMembers(
        loyaltyCardPointTrackFacadeMembersInjector, new LoyaltyCardPointTrackFacade());
  }

  public static Factory<LoyaltyCardPointTrackFacade> create(
      MembersInjector<LoyaltyCardPointTrackFacade> loyaltyCardPointTrackFacadeMembersInjector) {
    return new LoyaltyCardPointTrackFacade_Factory(loyaltyCardPointTrackFacadeMembersInjector);
  }
}
