/*
 * Injects a LoyaltyCardInstanceCursorHelper into the package-private cursorHelper field of a
 * LoyaltyCardInstanceFacade. It can be used as a MembersInjector by the factory, or through a
 * static method that sets the field on a supplied instance.
 */
package com.ixtafen.mcdonalds.database.model.facade.loyalty;

import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardInstanceCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoyaltyCardInstanceFacade_MembersInjector
    implements MembersInjector<LoyaltyCardInstanceFacade> {
  private final Provider<LoyaltyCardInstanceCursorHelper> cursorHelperProvider;

  public LoyaltyCardInstanceFacade_MembersInjector(
      Provider<LoyaltyCardInstanceCursorHelper> cursorHelperProvider) {
    // This check takes effect only when assertions are enabled.
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<LoyaltyCardInstanceFacade> create(
      Provider<LoyaltyCardInstanceCursorHelper> cursorHelperProvider) {
    return new LoyaltyCardInstanceFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(LoyaltyCardInstanceFacade instance) {
    // An explicit check, so that a null target gives a descriptive NullPointerException rather
    // than one thrown at the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      LoyaltyCardInstanceFacade instance,
      Provider<LoyaltyCardInstanceCursorHelper> cursorHelperProvider) {
    // Writes the field without checking the instance, so null fails at the assignment. A helper is
    // fetched from the provider on every call.
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
