/*
 * Provides NewsFacade instances for Dagger. get builds one with the empty constructor and sends it
 * through the held members injector, so cursorHelper is filled before return. create wraps a given
 * injector in a new factory.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NewsFacade_Factory implements Factory<NewsFacade> {
  private final MembersInjector<NewsFacade> newsFacadeMembersInjector;

  public NewsFacade_Factory(MembersInjector<NewsFacade> newsFacadeMembersInjector) {
    // This check executes only with Java assertions turned on.
    assert newsFacadeMembersInjector != null;
    this.newsFacadeMembersInjector = newsFacadeMembersInjector;
  }

  @Override
  public NewsFacade get() {
    return MembersInjectors.injectMembers(
        newsFacadeMembersInjector, new NewsFacade());
  }

  public static Factory<NewsFacade> create(
      MembersInjector<NewsFacade> newsFacadeMembersInjector) {
    return new NewsFacade_Factory(newsFacadeMembersInjector);
  }
}
