/*
 * Supplies LoyaltyCardInstanceCursorHelper instances for injection: get makes a fresh helper each
 * time and passes it through the stored members injector, while create is a static shortcut for
 * the constructor.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardInstanceCursorHelper_Factory implements Factory<LoyaltyCardInstanceCursorHelper> {
  private final MembersInjector<LoyaltyCardInstanceCursorHelper> loyaltyCardInstanceCursorHelperMembersInjector;

  public LoyaltyCardInstanceCursorHelper_Factory(
      MembersInjector<LoyaltyCardInstanceCursorHelper>
          loyaltyCardInstanceCursorHelperMembersInjector) {
    // Checked only when assertions are enabled.
    assert loyaltyCardInstanceCursorHelperMembersInjector != null;
    this.loyaltyCardInstanceCursorHelperMembersInjector =
        loyaltyCardInstanceCursorHelperMembersInjector;
  }

  @Override
  public LoyaltyCardInstanceCursorHelper get() {
    // A new helper is made on every call, and the injector fills any injectable members before the
    // helper is returned.
    return MembersInjectors.injectMembers(
        loyaltyCardInstanceCursorHelperMembersInjector, new LoyaltyCardInstanceCursorHelper());
  }

  public static Factory<LoyaltyCardInstanceCursorHelper> create(
      MembersInjector<LoyaltyCardInstanceCursorHelper>
          loyaltyCardInstanceCursorHelperMembersInjector) {
    return new LoyaltyCardInstanceCursorHelper_Factory(
        loyaltyCardInstanceCursorHelperMembersInjector);
  }
}
