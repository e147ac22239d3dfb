/*
 * Fills the cursorHelper field of a LoyaltyCardPointTrackFacade with a
 * LoyaltyCardTrackCursorHelper taken from a provider. The factory uses it through the
 * MembersInjector interface, and a static method is also offered that sets the field on any
 * supplied facade.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardTrackCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardPointTrackFacade_MembersInjector
    implements MembersInjector<LoyaltyCardPointTrackFacade> {
  private final Provider<LoyaltyCardTrackCursorHelper> cursorHelperProvider;

  public LoyaltyCardPointTrackFacade_MembersInjector(
      Provider<LoyaltyCardTrackCursorHelper> cursorHelperProvider) {
    // Only evaluated when Java assertions are turned on.
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<LoyaltyCardPointTrackFacade> create(
      Provider<LoyaltyCardTrackCursorHelper> cursorHelperProvider) {
    return new LoyaltyCardPointTrackFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardPointTrackFacade instance) {
    // Throws a NullPointerException with a descriptive message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      LoyaltyCardPointTrackFacade instance,
      Provider<LoyaltyCardTrackCursorHelper> cursorHelperProvider) {
    // Does not check for a null instance, so the assignment itself throws in that case. The
    // provider is consulted again on each call.
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
