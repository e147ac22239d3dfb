/*
 * Supplies AdvertisementCursorHelper instances to Dagger. get builds a new helper with the Context
 * from contextProvider, passes it through the members injector, and returns it. create is a static
 * shortcut to the constructor. Nothing is cached here, so each get call returns a fresh helper.
 */
package com.ixtafen.mcdonalds.database.model.cursor.advertisement;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AdvertisementCursorHelper_Factory implements Factory<AdvertisementCursorHelper> {
  private final MembersInjector<AdvertisementCursorHelper> advertisementCursorHelperMembersInjector;

  private final Provider<Context> contextProvider;

  public AdvertisementCursorHelper_Factory(
      MembersInjector<AdvertisementCursorHelper> advertisementCursorHelperMembersInjector,
      Provider<Context> contextProvider) {
    // These checks are asserts, so they run only when the JVM has assertions enabled.
    assert advertisementCursorHelperMembersInjector != null;
    this.advertisementCursorHelperMembersInjector = advertisementCursorHelperMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisementCursorHelper get() {
    // The constructor runs first and reads the image size from the context, and member injection
    // then happens on the finished object.
    return MembersInjectors.injectMembers(
        advertisementCursorHelperMembersInjector,
        new AdvertisementCursorHelper(contextProvider.get()));
  }

  public static Factory<AdvertisementCursorHelper> create(
      MembersInjector<AdvertisementCursorHelper> advertisementCursorHelperMembersInjector,
      Provider<Context> contextProvider) {
    return new AdvertisementCursorHelper_Factory(
        advertisementCursorHelperMembersInjector, contextProvider);
  }
}
