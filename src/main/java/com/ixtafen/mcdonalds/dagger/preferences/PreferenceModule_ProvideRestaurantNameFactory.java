/*
 * Wraps PreferenceModule.provideRestaurantName as a Dagger Factory. Each get() fetches
 * SharedPreferences from preferencesProvider, passes it to the module, and returns a new
 * StringPrefField for the restaurant name key.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideRestaurantNameFactory
    implements Factory<StringPrefField> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideRestaurantNameFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPrefField get() {
    // Throws NullPointerException with this message when the module returns null, so callers of
    // get() never see null.
    return Preconditions.checkNotNull(
        module.provideRestaurantName(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPrefField> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // DaggerPreferences.initialize passes in the one SharedPreferences provider it shares across
    // all field factories.
    return new PreferenceModule_ProvideRestaurantNameFactory(module, preferencesProvider);
  }

  /**
   * Proxies {@link PreferenceModule#provideRestaurantName(SharedPreferences)}.
   */
  public static StringPrefField proxyProvideRestaurantName(
      PreferenceModule instance, SharedPreferences preferences) {
    // Calls the module directly with the given store; its result is not null-checked.
    return instance.provideRestaurantName(preferences);
  }
}
