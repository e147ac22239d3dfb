/*
 * Supplies SharedPreferences to Dagger by calling PreferenceModule.provideSharedPrefs(). get()
 * calls it anew on each request and rejects null, while the static proxy calls it directly without
 * that check.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the app's SharedPreferences file; every preference field factory reads through it.
 */
public final class PreferenceModule_ProvideSharedPrefsFactory
    implements Factory<SharedPreferences> {
  private final PreferenceModule module;

  public PreferenceModule_ProvideSharedPrefsFactory(PreferenceModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * No instance is kept here, so whether callers share one SharedPreferences object depends on
   * what the module returns; a null return throws NullPointerException.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPrefs(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(PreferenceModule module) {
    return new PreferenceModule_ProvideSharedPrefsFactory(module);
  }

  /** Proxies {@link PreferenceModule#provideSharedPrefs()}. */
  public static SharedPreferences proxyProvideSharedPrefs(PreferenceModule instance) {
    return instance.provideSharedPrefs();
  }
}
