/*
 * Builds AccountManager objects through AppModule.provideAccountManager. It holds one Provider per
 * dependency and resolves all six on each get() before passing them to the module method. Because
 * each provider is asked anew on every call, whether the VMob and coupon managers passed in are
 * shared instances depends on those providers, not on this class. The constructor and create wire
 * the providers in, and the proxy method is a direct path that takes ready-made arguments instead.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideAccountManagerFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MDVMobManager> vmobManagerProvider,
            Provider<MDCouponManager> couponManagerProvider,
            Provider<ProfileFacade> profileFacadeProvider,
            Provider<TagManager> tagManagerProvider,
            Provider<VerificationService> verificationServiceProvider) {
        // The asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later with a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert vmobManagerProvider != null;
        this.vmobManagerProvider = vmobManagerProvider;
        assert couponManagerProvider != null;
        this.couponManagerProvider = couponManagerProvider;
        assert profileFacadeProvider != null;
        this.profileFacadeProvider = profileFacadeProvider;
        assert tagManagerProvider != null;
        this.tagManagerProvider = tagManagerProvider;
        assert verificationServiceProvider != null;
        this.verificationServiceProvider = verificationServiceProvider;
    }

    @Override
    public AccountManager get() {
        // Providers are called in parameter order, so the VMob manager is resolved before the
        // coupon manager. A null result from the module throws with the message below.
        return Preconditions.checkNotNull(
                        module.provideAccountManager(
                                contextProvider.get(),
                                vmobManagerProvider.get(),
                                couponManagerProvider.get(),
                                profileFacadeProvider.get(),
                                tagManagerProvider.get(),
                                verificationServiceProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * These provider fields are declared after the constructor but are final and assigned there;
     * Java allows this regardless of where the declaration sits.
     */
    private final Provider<MDVMobManager> vmobManagerProvider;

    private final Provider<MDCouponManager> couponManagerProvider;

    private final Provider<ProfileFacade> profileFacadeProvider;

    private final Provider<TagManager> tagManagerProvider;

    private final Provider<VerificationService> verificationServiceProvider;

    public static Factory<AccountManager> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<MDVMobManager> vmobManagerProvider,
            Provider<MDCouponManager> couponManagerProvider,
            Provider<ProfileFacade> profileFacadeProvider,
            Provider<TagManager> tagManagerProvider,
            Provider<VerificationService> verificationServiceProvider) {
        // Same as calling the constructor. The VMob and coupon manager providers passed here
        // decide which instances the account manager receives; in the module these are the @Named
        // bindings.
        return new AppModule_ProvideAccountManagerFactory(
                module,
                contextProvider,
                vmobManagerProvider,
                couponManagerProvider,
                profileFacadeProvider,
                tagManagerProvider,
                verificationServiceProvider);
    }

    /** Proxies {@link AppModule#provideAccountManager(Context , MDVMobManager , MDCouponManager , ProfileFacade , TagManager , VerificationService)}. */
    public static AccountManager proxyProvideAccountManager(
            AppModule instance,
            Context context,
            MDVMobManager vMobManager,
            MDCouponManager couponManager,
            ProfileFacade facade,
            TagManager tagManager,
            VerificationService verificationService) {
        // Skips the providers and the null check, so a null returned by the module is passed back
        // as it is.
        return instance.provideAccountManager(
                context, vMobManager, couponManager, facade, tagManager, verificationService);
    }
}
