/*
 * Wraps PreferenceModule.provideSeenAdsIDs as a Dagger Factory. Each get() pulls SharedPreferences
 * from preferencesProvider, lets the module build a StringSetPrefField with a fresh empty default
 * set, and returns it.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideSeenAdsIDsFactory
    implements Factory<StringSetPrefField> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideSeenAdsIDsFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringSetPrefField get() {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSeenAdsIDs(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringSetPrefField> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Called during wiring in DaggerPreferences.initialize with the shared SharedPreferences
    // provider.
    return new PreferenceModule_ProvideSeenAdsIDsFactory(module, preferencesProvider);
  }

  /**
   * Proxies {@link PreferenceModule#provideSeenAdsIDs(SharedPreferences)}.
   */
  public static StringSetPrefField proxyProvideSeenAdsIDs(
      PreferenceModule instance, SharedPreferences preferences) {
    // Direct module call, so a null result reaches the caller unchecked.
    return instance.provideSeenAdsIDs(preferences);
  }
}
