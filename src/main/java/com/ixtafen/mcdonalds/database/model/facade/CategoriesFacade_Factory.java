/*
 * Produces CategoriesFacade instances for Dagger. get builds one with the empty constructor and
 * passes it through the held members injector, so cursorHelper is set before return. create pairs
 * a new factory with a given injector.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesFacade_Factory implements Factory<CategoriesFacade> {
  private final MembersInjector<CategoriesFacade> categoriesFacadeMembersInjector;

  public CategoriesFacade_Factory(
      MembersInjector<CategoriesFacade> categoriesFacadeMembersInjector) {
    // This check is active only when assertions are enabled for the running JVM.
    assert categoriesFacadeMembersInjector != null;
    this.categoriesFacadeMembersInjector = categoriesFacadeMembersInjector;
  }

  @Override
  public CategoriesFacade get() {
    return MembersInjectors.injectMembers(
        categoriesFacadeMembersInjector, new CategoriesFacade());
  }

  public static Factory<CategoriesFacade> create(
      MembersInjector<CategoriesFacade> categoriesFacadeMembersInjector) {
    return new CategoriesFacade_Factory(categoriesFacadeMembersInjector);
  }
}
