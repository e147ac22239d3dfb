/*
 * Supplies UpdateFacilitiesJob objects to Dagger: get() asks the FacilityFacade and service
 * providers for their values, passes them to the constructor in that order, and hands the result
 * to the members injector before returning it.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.FacilityFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateFacilitiesJob_Factory implements Factory<UpdateFacilitiesJob> {
  private final MembersInjector<UpdateFacilitiesJob> updateFacilitiesJobMembersInjector;
  private final Provider<FacilityFacade> facilityFacadeProvider;
  private final Provider<McDonaldsService> serviceProvider;

  public UpdateFacilitiesJob_Factory(
      MembersInjector<UpdateFacilitiesJob> updateFacilitiesJobMembersInjector,
      Provider<FacilityFacade> facilityFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // These null checks only take effect when Java assertions are enabled at runtime.
    assert updateFacilitiesJobMembersInjector != null;
    this.updateFacilitiesJobMembersInjector = updateFacilitiesJobMembersInjector;
    assert facilityFacadeProvider != null;
    this.facilityFacadeProvider = facilityFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateFacilitiesJob get() {
    // A new job is built on every call; whether the facade and service are shared between jobs
    // depends on the providers' scope.
    return MembersInjectors.injectMembers(
        updateFacilitiesJobMembersInjector,
        new UpdateFacilitiesJob(facilityFacadeProvider.get(), serviceProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<UpdateFacilitiesJob> create(
      MembersInjector<UpdateFacilitiesJob> updateFacilitiesJobMembersInjector,
      Provider<FacilityFacade> facilityFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateFacilitiesJob_Factory(
        updateFacilitiesJobMembersInjector, facilityFacadeProvider, serviceProvider);
  }
}
