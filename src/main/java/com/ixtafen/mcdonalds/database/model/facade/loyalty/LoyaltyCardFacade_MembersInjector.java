/*
 * Fills the cursorHelper field of a LoyaltyCardFacade from a provider. The factory uses it through
 * the MembersInjector interface, and a static helper can set the same field on any given instance.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardFacade_MembersInjector implements MembersInjector<LoyaltyCardFacade> {
  private final Provider<LoyaltyCardCursorHelper> cursorHelperProvider;

  public LoyaltyCardFacade_MembersInjector(
      Provider<LoyaltyCardCursorHelper> cursorHelperProvider) {
    // Runs only with assertions enabled, so a null provider can otherwise be stored here.
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<LoyaltyCardFacade> create(
      Provider<LoyaltyCardCursorHelper> cursorHelperProvider) {
    return new LoyaltyCardFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardFacade instance) {
    // Rejects null explicitly so that the exception message names the cause, instead of failing at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      LoyaltyCardFacade instance, Provider<LoyaltyCardCursorHelper> cursorHelperProvider) {
    // Has no explicit null check, so a null instance fails with the JVM's own
    // NullPointerException. The provider is asked for a helper on each call.
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
