/*
 * Wraps PreferenceModule.provideRestaurantSelected as a Dagger Factory. Each get() obtains
 * SharedPreferences from preferencesProvider, passes it to the module, and returns a new
 * LongPrefField bound to the selected-restaurant key.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideRestaurantSelectedFactory
    implements Factory<LongPrefField> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideRestaurantSelectedFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LongPrefField get() {
    // Resolves the store on each call; a null result from the module raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideRestaurantSelected(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LongPrefField> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Wired by DaggerPreferences.initialize with the SharedPreferences provider common to all
    // field factories.
    return new PreferenceModule_ProvideRestaurantSelectedFactory(module, preferencesProvider);
  }

  /**
   * Proxies {@link PreferenceModule#provideRestaurantSelected(SharedPreferences)}.
   */
  public static LongPrefField proxyProvideRestaurantSelected(
      PreferenceModule instance, SharedPreferences preferences) {
    // Skips get() and its null check, calling the module method directly.
    return instance.provideRestaurantSelected(preferences);
  }
}
