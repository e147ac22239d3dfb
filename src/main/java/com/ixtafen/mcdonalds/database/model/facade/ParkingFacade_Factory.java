/*
 * Builds ParkingFacade instances for dependency injection: get constructs a fresh facade and hands
 * it to the stored members injector, which fills its injected fields before the facade is
 * returned.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingFacade_Factory implements Factory<ParkingFacade> {
  private final MembersInjector<ParkingFacade> parkingFacadeMembersInjector;

  public ParkingFacade_Factory(MembersInjector<ParkingFacade> parkingFacadeMembersInjector) {
    // The assert only runs when the JVM has assertions enabled; otherwise a null injector is
    // stored unchecked.
    assert parkingFacadeMembersInjector != null;
    this.parkingFacadeMembersInjector = parkingFacadeMembersInjector;
  }

  @Override
  public ParkingFacade get() {
    return MembersInjectors.injectMembers(
        parkingFacadeMembersInjector, new ParkingFacade());
  }

  public static Factory<ParkingFacade> create(
      MembersInjector<ParkingFacade> parkingFacadeMembersInjector) {
    return new ParkingFacade_Factory(parkingFacadeMembersInjector);
  }
}
