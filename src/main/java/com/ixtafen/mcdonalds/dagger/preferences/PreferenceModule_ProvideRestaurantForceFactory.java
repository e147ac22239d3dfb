/*
 * Wraps PreferenceModule.provideRestaurantForce as a Dagger Factory. Each get() takes
 * SharedPreferences from preferencesProvider, passes it to the module, and returns a new
 * BooleanPrefField bound to the force key.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.BooleanPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideRestaurantForceFactory
    implements Factory<BooleanPrefField> {
  private final PreferenceModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceModule_ProvideRestaurantForceFactory(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BooleanPrefField get() {
    // Resolves the store anew each call; a null module result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideRestaurantForce(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BooleanPrefField> create(
      PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
    // Wired once by DaggerPreferences.initialize using the same SharedPreferences provider as the
    // other field factories.
    return new PreferenceModule_ProvideRestaurantForceFactory(module, preferencesProvider);
  }

  /**
   * Proxies {@link PreferenceModule#provideRestaurantForce(SharedPreferences)}.
   */
  public static BooleanPrefField proxyProvideRestaurantForce(
      PreferenceModule instance, SharedPreferences preferences) {
    // Calls the module directly and does not apply the null check from get().
    return instance.provideRestaurantForce(preferences);
  }
}
