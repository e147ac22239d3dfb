/*
 * Dagger members injector that fills the accountManager field of MDGCMHandler.BroadcastReceiver
 * from a Provider. The receiver calls inject on the application component at the start of
 * onReceive, and that is where this is used.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDGCMHandler_BroadcastReceiver_MembersInjector
        implements MembersInjector<MDGCMHandler.BroadcastReceiver> {
    private final Provider<AccountManager> accountManagerProvider;

    public MDGCMHandler_BroadcastReceiver_MembersInjector(
            Provider<AccountManager> accountManagerProvider) {
        // The assert runs only when assertions are enabled, so a null provider otherwise fails
        // later at get().
        assert accountManagerProvider != null;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static MembersInjector<MDGCMHandler.BroadcastReceiver> create(
            Provider<AccountManager> accountManagerProvider) {
        return new MDGCMHandler_BroadcastReceiver_MembersInjector(accountManagerProvider);
    }

    @Override
    public void injectMembers(MDGCMHandler.BroadcastReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh provider lookup on each injection, so scoping is left to the provider.
        instance.accountManager = accountManagerProvider.get();
    }

    public static void injectAccountManager(
            MDGCMHandler.BroadcastReceiver instance,
            Provider<AccountManager> accountManagerProvider) {
        // Unlike injectMembers, this static form does not check for a null instance.
        instance.accountManager = accountManagerProvider.get();
    }
}
