/*
 * Dagger factory for UpdateAllergensJob. get asks each Provider for an AllergensFacade and a
 * service, calls the @Inject constructor, and then runs the members injector on the new job.
 * create is the static entry point that takes the three dependencies and returns a factory holding
 * them.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateAllergensJob_Factory implements Factory<UpdateAllergensJob> {
  private final MembersInjector<UpdateAllergensJob> updateAllergensJobMembersInjector;

  private final Provider<AllergensFacade> allergensFacadeProvider;

  private final Provider<McDonaldsService> serviceProvider;

  public UpdateAllergensJob_Factory(
      MembersInjector<UpdateAllergensJob> updateAllergensJobMembersInjector,
      Provider<AllergensFacade> allergensFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null argument
    // is stored unchecked.
    assert updateAllergensJobMembersInjector != null;
    this.updateAllergensJobMembersInjector = updateAllergensJobMembersInjector;
    assert allergensFacadeProvider != null;
    this.allergensFacadeProvider = allergensFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateAllergensJob get() {
    // A new job is built on every call, so one instance is never handed to two callers.
    return MembersInjectors.injectMembers(
        updateAllergensJobMembersInjector,
        new UpdateAllergensJob(allergensFacadeProvider.get(), serviceProvider.get()));
  }

  public static Factory<UpdateAllergensJob> create(
      MembersInjector<UpdateAllergensJob> updateAllergensJobMembersInjector,
      Provider<AllergensFacade> allergensFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateAllergensJob_Factory(
        updateAllergensJobMembersInjector, allergensFacadeProvider, serviceProvider);
  }
}
