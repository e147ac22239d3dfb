/*
 * Wraps PreferenceModule.provideNotificationDescription as a Dagger Factory. Every get() resolves
 * SharedPreferences through preferencesProvider, passes it to the module, and returns the new
 * StringPrefField, so two calls never return the same object.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideNotificationDescriptionFactory
    implements Factory<StringPrefField> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideNotificationDescriptionFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringPrefField get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNotificationDescription(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringPrefField> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Both arguments are stored as given; with assertions off, a null one fails only when get()
    // runs.
    return new PreferenceModule_ProvideNotificationDescriptionFactory(module, preferencesProvider);
  }

  /**
   * Proxies {@link PreferenceModule#provideNotificationDescription(SharedPreferences)}.
   */
  public static StringPrefField proxyProvideNotificationDescription(
      PreferenceModule instance, SharedPreferences preferences) {
    // Bypasses get(), so no null check is applied to the module's result.
    return instance.provideNotificationDescription(preferences);
  }
}
