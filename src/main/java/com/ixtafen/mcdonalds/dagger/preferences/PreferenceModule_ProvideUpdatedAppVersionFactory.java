/*
 * Supplies the StringPrefField built by PreferenceModule.provideUpdatedAppVersion to the Dagger
 * graph, fetching SharedPreferences from its provider on each get() call. create() builds the
 * factory, and proxyProvideUpdatedAppVersion calls the module method directly with a given
 * SharedPreferences.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.SharedPreferences;

import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideUpdatedAppVersionFactory implements Factory<StringPrefField> {
    private final PreferenceModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferenceModule_ProvideUpdatedAppVersionFactory(PreferenceModule module,
            Provider<SharedPreferences> preferencesProvider) {
        // These asserts run only when assertions are enabled, so null arguments are otherwise
        // stored unchecked.
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public StringPrefField get() {
        // A null result from the module throws NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(
            module.provideUpdatedAppVersion(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StringPrefField> create(
            PreferenceModule module, Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceModule_ProvideUpdatedAppVersionFactory(module, preferencesProvider);
    }

    public static StringPrefField proxyProvideUpdatedAppVersion(
            PreferenceModule instance, SharedPreferences preferences) {
        return instance.provideUpdatedAppVersion(preferences);
    }
}
