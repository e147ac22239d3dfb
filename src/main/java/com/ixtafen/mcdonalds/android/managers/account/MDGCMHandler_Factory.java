/*
 * Dagger factory that builds MDGCMHandler from a Context provider and an MDVMobManager provider.
 * It can also call the constructor directly through newMDGCMHandler.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MDGCMHandler_Factory implements Factory<MDGCMHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<MDVMobManager> vmobManagerProvider;

    public MDGCMHandler_Factory(
            Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider) {
        // The asserts apply only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert vmobManagerProvider != null;
        this.vmobManagerProvider = vmobManagerProvider;
    }

    @Override
    public MDGCMHandler get() {
        // Each get call constructs a new handler from the current provider values. Any
        // single-instance behaviour depends on how the factory is wrapped.
        return new MDGCMHandler(contextProvider.get(), vmobManagerProvider.get());
    }

    public static Factory<MDGCMHandler> create(
            Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider) {
        return new MDGCMHandler_Factory(contextProvider, vmobManagerProvider);
    }

    /** Proxies a call to {@link MDGCMHandler#MDGCMHandler(Context, MDVMobManager)}. */
    public static MDGCMHandler newMDGCMHandler(Context context, MDVMobManager vmobManager) {
        return new MDGCMHandler(context, vmobManager);
    }
}
