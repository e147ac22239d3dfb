/*
 * Provides LoyaltyCardOfferCursorHelper objects for injection by creating a new helper on every
 * get call and running the stored members injector on it, so callers never share a helper through
 * this factory.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardOfferCursorHelper_Factory implements Factory<LoyaltyCardOfferCursorHelper> {
  private final MembersInjector<LoyaltyCardOfferCursorHelper> loyaltyCardOfferCursorHelperMembersInjector;

  public LoyaltyCardOfferCursorHelper_Factory(
      MembersInjector<LoyaltyCardOfferCursorHelper> loyaltyCardOfferCursorHelperMembersInjector) {
    // A null injector is rejected only when assertions are enabled.
    assert loyaltyCardOfferCursorHelperMembersInjector != null;
    this.loyaltyCardOfferCursorHelperMembersInjector = loyaltyCardOfferCursorHelperMembersInjector;
  }

  @Override
  public LoyaltyCardOfferCursorHelper get() {
    return MembersInjectors.injectMembers(
        loyaltyCardOfferCursorHelperMembersInjector, new LoyaltyCardOfferCursorHelper());
  }

  /**
   * A static shortcut that does the same as calling the constructor.
   */
  public static Factory<LoyaltyCardOfferCursorHelper> create(
      MembersInjector<LoyaltyCardOfferCursorHelper> loyaltyCardOfferCursorHelperMembersInjector) {
    return new LoyaltyCardOfferCursorHelper_Factory(loyaltyCardOfferCursorHelperMembersInjector);
  }
}
