/*
 * Dagger members injector for the tab activity. It holds one Provider per injected field, and
 * injectMembers calls get on each provider and writes the result into the matching field. Fields
 * declared on MDBaseActivity are set through that class's injector helpers. newsFacade is assigned
 * on both the base type and the subclass. create only forwards its providers to the constructor,
 * which stores them.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDOverMcDonaldsActivity_MembersInjector
    implements MembersInjector<MDOverMcDonaldsActivity> {
  /**
   * Providers are queried in injectMembers, not here, so each injection asks them for values
   * afresh.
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

  public MDOverMcDonaldsActivity_MembersInjector(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException when injectMembers calls get.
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
  }

  /**
   * Static factory with the same parameter order as the constructor, which it calls directly.
   */
  public static MembersInjector<MDOverMcDonaldsActivity> create(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDFlagsManager> flagsManagerProvider) {
    return new MDOverMcDonaldsActivity_MembersInjector(
        navigationManagerProvider,
        accountManagerProvider,
        couponManagerProvider,
        loyaltyCardManagerProvider,
        profileFacadeProvider,
        activityTrackingProvider,
        tagManagerProvider,
        newsFacadeProvider,
        mdTrackingProvider,
        flagsManagerProvider);
  }

  @Override
  public void injectMembers(MDOverMcDonaldsActivity instance) {
    // Rejects a null target before any provider is touched, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's fields are set through its injector's static helpers, one call per
    // provider.
    MDBaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider);
    MDBaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider);
    MDBaseActivity_MembersInjector.injectCouponManager(instance, couponManagerProvider);
    MDBaseActivity_MembersInjector.injectLoyaltyCardManager(instance, loyaltyCardManagerProvider);
    MDBaseActivity_MembersInjector.injectProfileFacade(instance, profileFacadeProvider);
    MDBaseActivity_MembersInjector.injectActivityTracking(instance, activityTrackingProvider);
    MDBaseActivity_MembersInjector.injectTagManager(instance, tagManagerProvider);
    ((MDBaseActivity) instance).newsFacade = newsFacadeProvider.get();
    MDBaseActivity_MembersInjector.injectMdTracking(instance, mdTrackingProvider);
    MDBaseActivity_MembersInjector.injectFlagsManager(instance, flagsManagerProvider);
    // This is the subclass field that the activity reads when it opens a news item from an "id"
    // extra.
    instance.newsFacade = newsFacadeProvider.get();
  }

  /**
   * Sets only the subclass field and leaves the base type's newsFacade as it was.
   */
  public static void injectNewsFacade(MDOverMcDonaldsActivity instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }
}
