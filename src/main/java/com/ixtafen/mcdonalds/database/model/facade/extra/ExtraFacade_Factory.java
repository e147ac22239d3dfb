/*
 * Dagger factory that creates a fresh ExtraFacade on each get call. Before returning it, the
 * members injector fills its three injected fields.
 */
package com.ixtafen.mcdonalds.database.model.facade.extra;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ExtraFacade_Factory implements Factory<ExtraFacade> {
  private final MembersInjector<ExtraFacade> extraFacadeMembersInjector;

  public ExtraFacade_Factory(MembersInjector<ExtraFacade> extraFacadeMembersInjector) {
    // This check runs only when JVM assertions are enabled.
    assert extraFacadeMembersInjector != null;
    this.extraFacadeMembersInjector = extraFacadeMembersInjector;
  }

  @Override
  public ExtraFacade get() {
    return MembersInjectors.injectMembers(
        extraFacadeMembersInjector, new ExtraFacade());
  }

  public static Factory<ExtraFacade> create(
      MembersInjector<ExtraFacade> extraFacadeMembersInjector) {
    return new ExtraFacade_Factory(extraFacadeMembersInjector);
  }
}
