/*
 * Supplies the IntegerPrefField built by PreferenceModule.provideUpdatedCodeVersion to the Dagger
 * graph, fetching SharedPreferences from its provider on each get() call. create() builds the
 * factory, and proxyProvideUpdatedCodeVersion calls the module method directly with a given
 * SharedPreferences.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.IntegerPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideUpdatedCodeVersionFactory implements Factory<IntegerPrefField> {
    private final PreferenceModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_ProvideUpdatedCodeVersionFactory(PreferenceModule module,
            Provider<SharedPreferences> preferencesProvider) {
        // These asserts run only when assertions are enabled, so null arguments are otherwise
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public IntegerPrefField get() {
        // A null result from the module throws NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(
            module.provideUpdatedCodeVersion(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IntegerPrefField> create(
            PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceModule_ProvideUpdatedCodeVersionFactory(module, preferencesProvider);
    }

    public static IntegerPrefField proxyProvideUpdatedCodeVersion(
            PreferenceModule instance, SharedPreferences preferences) {
        return instance.provideUpdatedCodeVersion(preferences);
    }
}
