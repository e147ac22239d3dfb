/*
 * Supplies AssortmentFacade instances for Dagger. get constructs the facade with its empty
 * constructor and runs the held members injector on it, so the returned object already has its
 * cursor helper. create wraps a given injector in a new factory.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssortmentFacade_Factory implements Factory<AssortmentFacade> {
  private final MembersInjector<AssortmentFacade> assortmentFacadeMembersInjector;

  public AssortmentFacade_Factory(
      MembersInjector<AssortmentFacade> assortmentFacadeMembersInjector) {
    // This null check applies only when the JVM runs with assertions enabled.
    assert assortmentFacadeMembersInjector != null;
    this.assortmentFacadeMembersInjector = assortmentFacadeMembersInjector;
  }

  @Override
  public AssortmentFacade get() {
    return MembersInjectors.injectMembers(
        assortmentFacadeMembersInjector, new AssortmentFacade());
  }

  public static Factory<AssortmentFacade> create(
      MembersInjector<AssortmentFacade> assortmentFacadeMembersInjector) {
    return new AssortmentFacade_Factory(assortmentFacadeMembersInjector);
  }
}
