/*
 * Produces UpdateProductsJob objects for Dagger: get() requests a ProductManager and a service
 * from its providers, constructs the job with them, and passes it through the members injector
 * before returning.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateProductsJob_Factory implements Factory<UpdateProductsJob> {
  private final MembersInjector<UpdateProductsJob> updateProductsJobMembersInjector;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<McDonaldsService> serviceProvider;

  public UpdateProductsJob_Factory(
      MembersInjector<UpdateProductsJob> updateProductsJobMembersInjector,
      Provider<ProductManager> productManagerProvider,
      Provider<McDonaldsService> serviceProvider) {
    // The non-null checks are skipped unless assertions are enabled, in which case a null argument
    // throws AssertionError.
    assert updateProductsJobMembersInjector != null;
    this.updateProductsJobMembersInjector = updateProductsJobMembersInjector;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateProductsJob get() {
    // No caching: every get() builds a separate job from new provider calls.
    return MembersInjectors.injectMembers(
        updateProductsJobMembersInjector,
        new UpdateProductsJob(productManagerProvider.get(), serviceProvider.get()));
  }

  /**
   * Static helper that wraps the constructor and returns the Factory interface.
   */
  public static Factory<UpdateProductsJob> create(
      MembersInjector<UpdateProductsJob> updateProductsJobMembersInjector,
      Provider<ProductManager> productManagerProvider,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateProductsJob_Factory(
        updateProductsJobMembersInjector, productManagerProvider, serviceProvider);
  }
}
