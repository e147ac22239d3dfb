/*
 * Dagger members injector that assigns AdvertisementFacade's package-private cursorHelper field
 * from a provider. This direct assignment works because both classes share a package. The
 * provider's get is called once on every injection.
 */
package com.ixtafen.mcdonalds.database.model.facade.advertisement;

import com.ixtafen.mcdonalds.database.model.cursor.advertisement.AdvertisementCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertisementFacade_MembersInjector
    implements MembersInjector<AdvertisementFacade> {
  private final Provider<AdvertisementCursorHelper> cursorHelperProvider;

  public AdvertisementFacade_MembersInjector(
      Provider<AdvertisementCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<AdvertisementFacade> create(
      Provider<AdvertisementCursorHelper> cursorHelperProvider) {
    return new AdvertisementFacade_MembersInjector(cursorHelperProvider);
  }

  @Override
  public void injectMembers(AdvertisementFacade instance) {
    // A null target is rejected before any provider is consulted, so a failed call draws no value
    // from the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * Static helper that injects only this field from a caller-chosen provider. Unlike
   * injectMembers, it does not check instance for null, so a null instance fails on the assignment
   * itself.
   */
  public static void injectCursorHelper(
      AdvertisementFacade instance, Provider<AdvertisementCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
