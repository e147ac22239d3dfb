/*
 * Creates UpdateMenuJob objects for dependency injection: get() resolves a ProductManager and a
 * service from the stored providers, constructs the job, and runs the members injector on it
 * before returning.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateMenuJob_Factory implements Factory<UpdateMenuJob> {
  private final MembersInjector<UpdateMenuJob> updateMenuJobMembersInjector;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<McDonaldsService> serviceProvider;

  public UpdateMenuJob_Factory(
      MembersInjector<UpdateMenuJob> updateMenuJobMembersInjector,
      Provider<ProductManager> productManagerProvider,
      Provider<McDonaldsService> serviceProvider) {
    // These checks fire only with runtime assertions enabled; without them a null provider fails
    // later, when get() calls it.
    assert updateMenuJobMembersInjector != null;
    this.updateMenuJobMembersInjector = updateMenuJobMembersInjector;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateMenuJob get() {
    // Every call yields a new job instance built from freshly requested dependencies.
    return MembersInjectors.injectMembers(
        updateMenuJobMembersInjector,
        new UpdateMenuJob(productManagerProvider.get(), serviceProvider.get()));
  }

  /**
   * Static shortcut to the constructor, typed as Factory.
   */
  public static Factory<UpdateMenuJob> create(
      MembersInjector<UpdateMenuJob> updateMenuJobMembersInjector,
      Provider<ProductManager> productManagerProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateMenuJob_Factory(
        updateMenuJobMembersInjector, productManagerProvider, serviceProvider);
  }
}
