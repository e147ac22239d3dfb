/*
 * Fills the injected cursorHelper field of a ParkingFacade from a provider. The instance method
 * rejects a null target, while the static injectCursorHelper sets the same field without that
 * check. Each call asks the provider again, so whether helpers are shared depends on the
 * provider's scope.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.ParkingCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingFacade_MembersInjector implements MembersInjector<ParkingFacade> {
  private final Provider<ParkingCursorHelper> cursorHelperProvider;

  public ParkingFacade_MembersInjector(Provider<ParkingCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<ParkingFacade> create(
      Provider<ParkingCursorHelper> cursorHelperProvider) {
    return new ParkingFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(ParkingFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes straight to the field, which compiles because this class shares the facade's package.
    instance.cursorHelper = cursorHelperProvider.get();
  }

  public static void injectCursorHelper(
      ParkingFacade instance, Provider<ParkingCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
