/*
 * Produces MDCouponManager objects by fetching a context, a VMob manager, a tag manager, a profile
 * facade and a redemption-code preference field from five providers on every get(), then passing
 * them to AppModule.provideMDCouponManager. Nothing is cached here, and the proxy method offers
 * the same call for arguments already in hand.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMDCouponManagerFactory implements Factory<MDCouponManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MDVMobManager> vmobManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  /**
   * Supplies the StringSetPrefField that AppModule's provider asks for under the name
   * redemptionCodes. The field's type alone does not carry that name, so whoever calls the
   * constructor decides which preference is wired in.
   */
  private final Provider<StringSetPrefField> redemptionCodesProvider;

  public AppModule_ProvideMDCouponManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<StringSetPrefField> redemptionCodesProvider) {
    // Each provider is checked only when assertions are enabled. Otherwise a null provider
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert redemptionCodesProvider != null;
    this.redemptionCodesProvider = redemptionCodesProvider;
  }

  @Override
  public MDCouponManager get() {
    // Arguments follow the module method's parameter order, which differs from the account
    // factory's: here the tag manager comes before the profile facade. A null return raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMDCouponManager(
            contextProvider.get(),
            vmobManagerProvider.get(),
            tagManagerProvider.get(),
            profileFacadeProvider.get(),
            redemptionCodesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MDCouponManager> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<StringSetPrefField> redemptionCodesProvider) {
    return new AppModule_ProvideMDCouponManagerFactory(
        module,
        contextProvider,
        vmobManagerProvider,
        tagManagerProvider,
        profileFacadeProvider,
        redemptionCodesProvider);
  }

  /**
   * Proxies {@link AppModule#provideMDCouponManager(Context, MDVMobManager, TagManager, ProfileFacade,
   * StringSetPrefField)}.
   */
  public static MDCouponManager proxyProvideMDCouponManager(
      AppModule instance,
      Context context,
      MDVMobManager vMobManager,
      TagManager tagManager,
      ProfileFacade profileFacade,
      StringSetPrefField redemptionCodes) {
    // Bypasses both the providers and the null check.
    return instance.provideMDCouponManager(
        context, vMobManager, tagManager, profileFacade, redemptionCodes);
  }
}
