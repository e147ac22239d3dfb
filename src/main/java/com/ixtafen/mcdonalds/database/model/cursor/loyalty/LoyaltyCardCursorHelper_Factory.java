/*
 * Supplies LoyaltyCardCursorHelper instances to the dependency injection graph: each get call
 * builds a new helper with its no-argument constructor and runs the stored members injector on it
 * before returning it, so no instance is shared between calls.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardCursorHelper_Factory implements Factory<LoyaltyCardCursorHelper> {
  private final MembersInjector<LoyaltyCardCursorHelper> loyaltyCardCursorHelperMembersInjector;

  public LoyaltyCardCursorHelper_Factory(
      MembersInjector<LoyaltyCardCursorHelper> loyaltyCardCursorHelperMembersInjector) {
    // The assert is checked only when assertions are enabled.
    assert loyaltyCardCursorHelperMembersInjector != null;
    this.loyaltyCardCursorHelperMembersInjector = loyaltyCardCursorHelperMembersInjector;
  }

  @Override
  public LoyaltyCardCursorHelper get() {
    return MembersInjectors.injectMembers(
        loyaltyCardCursorHelperMembersInjector, new LoyaltyCardCursorHelper());
  }

  public static Factory<LoyaltyCardCursorHelper> create(
      MembersInjector<LoyaltyCardCursorHelper> loyaltyCardCursorHelperMembersInjector) {
    return new LoyaltyCardCursorHelper_Factory(loyaltyCardCursorHelperMembersInjector);
  }
}
