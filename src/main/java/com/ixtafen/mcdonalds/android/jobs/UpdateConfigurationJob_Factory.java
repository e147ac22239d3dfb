/*
 * Dagger factory for UpdateConfigurationJob. get takes a service from its Provider, calls the
 * @Inject constructor, and then runs the members injector on the new job. create takes the two
 * dependencies and returns a factory holding them.
 */
package com.ixtafen.mcdonalds.android.jobs;

import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateConfigurationJob_Factory implements Factory<UpdateConfigurationJob> {
  private final MembersInjector<UpdateConfigurationJob> updateConfigurationJobMembersInjector;

  private final Provider<McDonaldsService> serviceProvider;

  public UpdateConfigurationJob_Factory(
      MembersInjector<UpdateConfigurationJob> updateConfigurationJobMembersInjector,
      Provider<McDonaldsService> serviceProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null argument
    // is stored unchecked.
    assert updateConfigurationJobMembersInjector != null;
    this.updateConfigurationJobMembersInjector = updateConfigurationJobMembersInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public UpdateConfigurationJob get() {
    // Each call builds a new job, and with it a new MDManagedModel, so no model state carries over
    // between instances.
    return MembersInjectors.injectMembers(
        updateConfigurationJobMembersInjector, new UpdateConfigurationJob(serviceProvider.get()));
  }

  public static Factory<UpdateConfigurationJob> create(
      MembersInjector<UpdateConfigurationJob> updateConfigurationJobMembersInjector,
      Provider<McDonaldsService> serviceProvider) {
    return new UpdateConfigurationJob_Factory(
        updateConfigurationJobMembersInjector, serviceProvider);
  }
}
