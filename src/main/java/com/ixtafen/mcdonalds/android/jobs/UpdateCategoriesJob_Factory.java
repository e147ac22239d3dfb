/*
 * Dagger factory for UpdateCategoriesJob. get asks each Provider for a CategoriesFacade and a
 * service, calls the @Inject constructor, and then runs the members injector on the new job.
 * create is the static entry point that takes the three dependencies and returns a factory holding
 * them.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.facade.CategoriesFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateCategoriesJob_Factory implements Factory<UpdateCategoriesJob> {
  private final MembersInjector<UpdateCategoriesJob> updateCategoriesJobMembersInjector;

  private final Provider<CategoriesFacade> categoriesFacadeProvider;

  private final Provider<McDonaldsService> serviceProvider;

  public UpdateCategoriesJob_Factory(
      MembersInjector<UpdateCategoriesJob> updateCategoriesJobMembersInjector,
      Provider<CategoriesFacade> categoriesFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null argument
    // is stored unchecked.
    assert updateCategoriesJobMembersInjector != null;
    this.updateCategoriesJobMembersInjector = updateCategoriesJobMembersInjector;
    assert categoriesFacadeProvider != null;
    this.categoriesFacadeProvider = categoriesFacadeProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateCategoriesJob get() {
    // A new job is built on every call, so one instance is never handed to two callers.
    return MembersInjectors.injectMembers(
        updateCategoriesJobMembersInjector,
        new UpdateCategoriesJob(categoriesFacadeProvider.get(), serviceProvider.get()));
  }

  public static Factory<UpdateCategoriesJob> create(
      MembersInjector<UpdateCategoriesJob> updateCategoriesJobMembersInjector,
      Provider<CategoriesFacade> categoriesFacadeProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateCategoriesJob_Factory(
        updateCategoriesJobMembersInjector, categoriesFacadeProvider, serviceProvider);
  }
}
