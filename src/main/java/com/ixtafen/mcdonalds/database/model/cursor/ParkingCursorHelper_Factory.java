/*
 * Dagger Factory for ParkingCursorHelper. create wraps a members injector, and each get call
 * builds a new helper with its no-argument constructor and passes it through that injector before
 * returning it.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingCursorHelper_Factory implements Factory<ParkingCursorHelper> {
  private final MembersInjector<ParkingCursorHelper> parkingCursorHelperMembersInjector;

  public ParkingCursorHelper_Factory(
      MembersInjector<ParkingCursorHelper> parkingCursorHelperMembersInjector) {
    // Requires a non-null injector, though this assert is checked only when Java assertions are
    // enabled.
    assert parkingCursorHelperMembersInjector != null;
    this.parkingCursorHelperMembersInjector = parkingCursorHelperMembersInjector;
  }

  @Override
  public ParkingCursorHelper get() {
    return MembersInjectors.injectMembers(
        parkingCursorHelperMembersInjector, new ParkingCursorHelper());
  }

  public static Factory<ParkingCursorHelper> create(
      MembersInjector<ParkingCursorHelper> parkingCursorHelperMembersInjector) {
    return new ParkingCursorHelper_Factory(parkingCursorHelperMembersInjector);
  }
}
