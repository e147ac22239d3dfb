/*
 * Creates LoyaltyCardTrackCursorHelper objects for the injection graph: get builds a new helper
 * each time and hands it to MembersInjectors.injectMembers with the stored injector, which returns
 * that same helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor.loyalty;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoyaltyCardTrackCursorHelper_Factory implements Factory<LoyaltyCardTrackCursorHelper> {
  private final MembersInjector<LoyaltyCardTrackCursorHelper> loyaltyCardTrackCursorHelperMembersInjector;

  public LoyaltyCardTrackCursorHelper_Factory(
      MembersInjector<LoyaltyCardTrackCursorHelper> loyaltyCardTrackCursorHelperMembersInjector) {
    // Checked only when assertions are enabled.
    assert loyaltyCardTrackCursorHelperMembersInjector != null;
    this.loyaltyCardTrackCursorHelperMembersInjector = loyaltyCardTrackCursorHelperMembersInjector;
  }

  @Override
  public LoyaltyCardTrackCursorHelper get() {
    return MembersInjectors.injectMembers(
        loyaltyCardTrackCursorHelperMembersInjector, new LoyaltyCardTrackCursorHelper());
  }

  /**
   * Gives the same result as the constructor, typed as the Factory interface.
   */
  public static Factory<LoyaltyCardTrackCursorHelper> create(
      MembersInjector<LoyaltyCardTrackCursorHelper> loyaltyCardTrackCursorHelperMembersInjector) {
    return new LoyaltyCardTrackCursorHelper_Factory(loyaltyCardTrackCursorHelperMembersInjector);
  }
}
