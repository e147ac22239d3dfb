/*
 * Dagger members injector for MDSplashScreenActivity. It keeps one provider per injected field,
 * twelve in all, and injectMembers writes each field from its provider's get. newsFacade is
 * written directly rather than through a base helper, and the splash activity's own two fields
 * come last. The static injectStartupManager and injectDeepLinkingManager each set one of those
 * two fields alone.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.managers.startup.StartupManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields of MDSplashScreenActivity: the ten base-activity fields through the base-class
 * helpers, then the startup manager and the deep linking manager.
 */
public final class MDSplashScreenActivity_MembersInjector
    implements MembersInjector<MDSplashScreenActivity> {
  /**
   * The provider fields follow the same order as the constructor parameters, the create arguments
   * and the writes in injectMembers.
   */
  private final Provider<MDNavigationManager> navigationManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<NewsFacade> newsFacadeProvider;
  private final Provider<MDTracking> mdTrackingProvider;
  private final Provider<MDFlagsManager> flagsManagerProvider;
  private final Provider<StartupManager> startupManagerProvider;
  private final Provider<MDDeepLinkingManager> deepLinkingManagerProvider;

  /**
   * Each assert rejects a null provider only when assertions are enabled at runtime. With
   * assertions off, a null provider is stored as it is and fails only at its first get in
   * injectMembers.
   */
  public MDSplashScreenActivity_MembersInjector(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<StartupManager> startupManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert newsFacadeProvider != null;
    this.newsFacadeProvider = newsFacadeProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
    assert flagsManagerProvider != null;
    this.flagsManagerProvider = flagsManagerProvider;
    assert startupManagerProvider != null;
    this.startupManagerProvider = startupManagerProvider;
    assert deepLinkingManagerProvider != null;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
  }

  /**
   * All twelve parameter types differ, so passing the providers in the wrong order fails to
   * compile rather than injecting the wrong object.
   */
  public static MembersInjector<MDSplashScreenActivity> create(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<StartupManager> startupManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    return new MDSplashScreenActivity_MembersInjector(
        navigationManagerProvider,
        accountManagerProvider,
        couponManagerProvider,
        loyaltyCardManagerProvider,
        profileFacadeProvider,
        activityTrackingProvider,
        tagManagerProvider,
        newsFacadeProvider,
        mdTrackingProvider,
        flagsManagerProvider,
        startupManagerProvider,
        deepLinkingManagerProvider);
  }

  @Override
  public void injectMembers(MDSplashScreenActivity instance) {
    // Rejects a null activity before any provider is asked for a value, so a failed injection
    // never calls get.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set through MDBaseActivity_MembersInjector's static helpers. Each helper
    // receives the provider itself instead of an already resolved value.
    MDBaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider);
    MDBaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider);
    MDBaseActivity_MembersInjector.injectCouponManager(instance, couponManagerProvider);
    MDBaseActivity_MembersInjector.injectLoyaltyCardManager(instance, loyaltyCardManagerProvider);
    MDBaseActivity_MembersInjector.injectProfileFacade(instance, profileFacadeProvider);
    MDBaseActivity_MembersInjector.injectActivityTracking(instance, activityTrackingProvider);
    MDBaseActivity_MembersInjector.injectTagManager(instance, tagManagerProvider);
    // This is the only field among the first ten that is assigned here directly from its
    // provider's get.
    instance.newsFacade = newsFacadeProvider.get();
    MDBaseActivity_MembersInjector.injectMdTracking(instance, mdTrackingProvider);
    MDBaseActivity_MembersInjector.injectFlagsManager(instance, flagsManagerProvider);
    // The splash activity's own fields are written after all the others. onCreate uses both right
    // after the component's inject call, so they must be set when injectMembers returns.
    instance.startupManager = startupManagerProvider.get();
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }

  /**
   * Sets only startupManager, with no null check on the instance.
   */
  public static void injectStartupManager(
      MDSplashScreenActivity instance, Provider<StartupManager> startupManagerProvider) {
    instance.startupManager = startupManagerProvider.get();
  }

  /**
   * Sets only deepLinkingManager; like the other static helpers, it calls get once and skips the
   * null check.
   */
  public static void injectDeepLinkingManager(
      MDSplashScreenActivity instance, Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }
}
