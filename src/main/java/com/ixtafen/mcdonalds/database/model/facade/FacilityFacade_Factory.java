/*
 * Creates FacilityFacade objects for Dagger. get constructs the facade and runs the held members
 * injector on it before returning it. create builds a factory around a given injector.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FacilityFacade_Factory implements Factory<FacilityFacade> {
  private final MembersInjector<FacilityFacade> facilityFacadeMembersInjector;

  public FacilityFacade_Factory(MembersInjector<FacilityFacade> facilityFacadeMembersInjector) {
    // This guard takes effect only when assertions are enabled.
    assert facilityFacadeMembersInjector != null;
    this.facilityFacadeMembersInjector = facilityFacadeMembersInjector;
  }

  @Override
  public FacilityFacade get() {
    return MembersInjectors.injectMembers(
        facilityFacadeMembersInjector, new FacilityFacade());
  }

  public static Factory<FacilityFacade> create(
      MembersInjector<FacilityFacade> facilityFacadeMembersInjector) {
    return new FacilityFacade_Factory(facilityFacadeMembersInjector);
  }
}
