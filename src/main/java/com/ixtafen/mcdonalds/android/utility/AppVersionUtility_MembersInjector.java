/*
 * Sets the two injected preference fields of an AppVersionUtility from their providers.
 * injectMembers fills both in one call, while the static inject methods each set a single field on
 * a given instance. The factory uses this injector right after constructing the object.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppVersionUtility_MembersInjector
    implements MembersInjector<AppVersionUtility> {
  private final Provider<StringPrefField> updatedAppVersionProvider;

  private final Provider<IntegerPrefField> updatedCodeVersionProvider;

  public AppVersionUtility_MembersInjector(
      Provider<StringPrefField> updatedAppVersionProvider,
      Provider<IntegerPrefField> updatedCodeVersionProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails later,
    // at injection.
    assert updatedAppVersionProvider != null;
    this.updatedAppVersionProvider = updatedAppVersionProvider;
    assert updatedCodeVersionProvider != null;
    this.updatedCodeVersionProvider = updatedCodeVersionProvider;
  }

  public static MembersInjector<AppVersionUtility> create(
      Provider<StringPrefField> updatedAppVersionProvider,
      Provider<IntegerPrefField> updatedCodeVersionProvider) {
    return new AppVersionUtility_MembersInjector(
        updatedAppVersionProvider, updatedCodeVersionProvider);
  }

  @Override
  public void injectMembers(AppVersionUtility instance) {
    // Rejects null before touching any field; each call asks both providers for a fresh value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updatedAppVersion = updatedAppVersionProvider.get();
    instance.updatedCodeVersion = updatedCodeVersionProvider.get();
  }

  public static void injectUpdatedAppVersion(
      AppVersionUtility instance, Provider<StringPrefField> updatedAppVersionProvider) {
    // No null check on the instance here, unlike in injectMembers.
    instance.updatedAppVersion = updatedAppVersionProvider.get();
  }

  public static void injectUpdatedCodeVersion(
      AppVersionUtility instance, Provider<IntegerPrefField> updatedCodeVersionProvider) {
    instance.updatedCodeVersion = updatedCodeVersionProvider.get();
  }
}
