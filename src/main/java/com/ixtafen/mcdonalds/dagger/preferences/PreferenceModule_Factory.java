/*
 * Supplies PreferenceModule instances for injection, building a new module from contextProvider on
 * every get() with no caching.
 */
package com.ixtafen.mcdonalds.dagger.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceModule_Factory implements Factory<PreferenceModule> {
    private final Provider<Context> contextProvider;

    public PreferenceModule_Factory(Provider<Context> contextProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceModule get() {
        return new PreferenceModule(contextProvider.get());
    }

    public static Factory<PreferenceModule> create(Provider<Context> contextProvider) {
        return new PreferenceModule_Factory(contextProvider);
    }
}
