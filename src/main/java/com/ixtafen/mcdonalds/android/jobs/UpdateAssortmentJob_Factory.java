/*
 * Dagger factory for UpdateAssortmentJob. get asks each Provider for an AssortmentFacade and a
 * service, calls the @Inject constructor, and then runs the members injector on the new job.
 * create is the static entry point that takes the three dependencies and returns a factory holding
 * them.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateAssortmentJob_Factory implements Factory<UpdateAssortmentJob> {
  private final MembersInjector<UpdateAssortmentJob> updateAssortmentJobMembersInjector;

  private final Provider<AssortmentFacade> assortmentFacadeProvider;

  private final Provider<McDonaldsService> serviceProvider;

  public UpdateAssortmentJob_Factory(
      MembersInjector<UpdateAssortmentJob> updateAssortmentJobMembersInjector,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null argument
    // is stored unchecked.
    assert updateAssortmentJobMembersInjector != null;
    this.updateAssortmentJobMembersInjector = updateAssortmentJobMembersInjector;
    assert assortmentFacadeProvider != null;
    this.assortmentFacadeProvider = assortmentFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateAssortmentJob get() {
    // A new job is built on every call, so one instance is never handed to two callers.
    return MembersInjectors.injectMembers(
        updateAssortmentJobMembersInjector,
        new UpdateAssortmentJob(assortmentFacadeProvider.get(), serviceProvider.get()));
  }

  public static Factory<UpdateAssortmentJob> create(
      MembersInjector<UpdateAssortmentJob> updateAssortmentJobMembersInjector,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateAssortmentJob_Factory(
        updateAssortmentJobMembersInjector, assortmentFacadeProvider, serviceProvider);
  }
}
