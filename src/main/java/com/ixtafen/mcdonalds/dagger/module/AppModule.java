/*
 * Supplies app-level bindings from the MDApplication passed to its constructor: the application as
 * Context and as Application, a Preferences object, the account, VMob and coupon managers, and two
 * tag facades. The VMob manager is shared, since both the coupon manager and the account manager
 * receive it, and the coupon manager is in turn passed into the account manager.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.app.Application;
import android.content.Context;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.dagger.preferences.DaggerPreferences;
import com.ixtafen.mcdonalds.dagger.preferences.PreferenceModule;
import com.ixtafen.mcdonalds.dagger.preferences.Preferences;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;
import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    public static final String LOCAL_TAG_FACADE = "local_tag_facade";
    public static final String REMOTE_TAG_FACADE = "remote_tag_facade";
    public static final String COUPON_MANAGER = "coupon_manager";
    public static final String ACCOUNT_MANAGER = "account_manager";
    public static final String VMOB_MANAGER = "vmob_manager";

    private final MDApplication app;

    /**
     * Because the constructor takes an argument, Dagger cannot create this module by itself, so
     * the component's builder must be given an instance.
     */
    public AppModule(MDApplication app) {
        this.app = app;
    }

    @ApplicationContext
    @Provides
    Context applicationContext() {
        return app;
    }

    @Provides
    @Singleton
    Application provideApplication(MDApplication app) {
        return app;
    }

    @Singleton
    @Provides
    Preferences providePreferences() {
        // Builds a separate preferences component with its own PreferenceModule. @Singleton caches
        // the result, so that separate component is built once per app component.
        return DaggerPreferences.builder().preferenceModule(new PreferenceModule(app)).build();
    }

    @Named(ACCOUNT_MANAGER)
    @Singleton
    @Provides
    AccountManager provideAccountManager(@ApplicationContext Context context ,  @Named(VMOB_MANAGER) MDVMobManager vMobManager,
        @Named(COUPON_MANAGER) MDCouponManager couponManager,
        ProfileFacade facade,
        TagManager tagManager,
        VerificationService verificationService){
        return new AccountManager(context, vMobManager, couponManager, facade, tagManager, verificationService);
    }

    @Named(VMOB_MANAGER)
    @Singleton
    @Provides
    MDVMobManager provideMDVmobManager(@ApplicationContext Context context ,  ProfileFacade facade){
        return new MDVMobManager(context, facade);
    }

    @Named(COUPON_MANAGER)
    @Singleton
    @Provides
    MDCouponManager provideMDCouponManager(@ApplicationContext Context context,  @Named(VMOB_MANAGER) MDVMobManager vMobManager, TagManager tagManager, ProfileFacade profileFacade, @Named("redemptionCodes")StringSetPrefField element){
        return new MDCouponManager(context, vMobManager, tagManager, profileFacade, element);
    }

    @Named(LOCAL_TAG_FACADE)
    @Singleton
    @Provides
    TagFacade localTagFacade(TagCursorHelper cursorHelper){
        // The local and remote facades share a type and differ only in TagType, so the qualifier
        // is the only thing that tells them apart.
        return new TagFacade(TagFacade.TagType.LOCAL,cursorHelper);
    }

    @Named(REMOTE_TAG_FACADE)
    @Singleton
    @Provides
    TagFacade remoteTagFacade(TagCursorHelper cursorHelper){
        return new TagFacade(TagFacade.TagType.REMOTE,cursorHelper);
    }
}
