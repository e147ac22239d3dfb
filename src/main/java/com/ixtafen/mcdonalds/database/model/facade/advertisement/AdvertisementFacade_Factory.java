/*
 * Dagger factory that builds an AdvertisementFacade with its no-argument constructor and then has
 * the supplied members injector fill its injected field. Each get call creates and returns a new,
 * fully injected instance.
 */
package com.ixtafen.mcdonalds.database.model.facade.advertisement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdvertisementFacade_Factory implements Factory<AdvertisementFacade> {
  private final MembersInjector<AdvertisementFacade> advertisementFacadeMembersInjector;

  public AdvertisementFacade_Factory(
      MembersInjector<AdvertisementFacade> advertisementFacadeMembersInjector) {
    // This check runs only when JVM assertions are enabled, so a null injector otherwise passes
    // the constructor unchecked.
    assert advertisementFacadeMembersInjector != null;
    this.advertisementFacadeMembersInjector = advertisementFacadeMembersInjector;
  }

  @Override
  public AdvertisementFacade get() {
    return MembersInjectors.injectMembers(
        advertisementFacadeMembersInjector, new AdvertisementFacade());
  }

  public static Factory<AdvertisementFacade> create(
      MembersInjector<AdvertisementFacade> advertisementFacadeMembersInjector) {
    return new AdvertisementFacade_Factory(advertisementFacadeMembersInjector);
  }
}
