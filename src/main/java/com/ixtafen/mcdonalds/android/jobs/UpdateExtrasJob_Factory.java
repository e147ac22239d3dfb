/*
 * Builds UpdateExtrasJob instances for the Dagger graph: get() pulls an ExtraFacade and a service
 * from their providers, calls the injecting constructor, then runs the members injector on the new
 * object before returning it.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.extra.ExtraFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateExtrasJob_Factory implements Factory<UpdateExtrasJob> {
  private final MembersInjector<UpdateExtrasJob> updateExtrasJobMembersInjector;
  private final Provider<ExtraFacade> extraFacadeProvider;
  private final Provider<McDonaldsService> serviceProvider;

  public UpdateExtrasJob_Factory(
      MembersInjector<UpdateExtrasJob> updateExtrasJobMembersInjector,
      Provider<ExtraFacade> extraFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null providers are
    // stored without a check.
    assert updateExtrasJobMembersInjector != null;
    this.updateExtrasJobMembersInjector = updateExtrasJobMembersInjector;
    assert extraFacadeProvider != null;
    this.extraFacadeProvider = extraFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateExtrasJob get() {
    // Each call constructs a fresh job, so two get() calls never share a job instance, even if the
    // providers hand back the same dependencies.
    return MembersInjectors.injectMembers(
        updateExtrasJobMembersInjector,
        new UpdateExtrasJob(extraFacadeProvider.get(), serviceProvider.get()));
  }

  public static Factory<UpdateExtrasJob> create(
      MembersInjector<UpdateExtrasJob> updateExtrasJobMembersInjector,
      Provider<ExtraFacade> extraFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateExtrasJob_Factory(
        updateExtrasJobMembersInjector, extraFacadeProvider, serviceProvider);
  }
}
