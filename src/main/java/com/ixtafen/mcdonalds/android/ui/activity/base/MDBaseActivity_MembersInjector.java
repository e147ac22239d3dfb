/*
 * Holds one provider for each injected field of MDBaseActivity and, when injectMembers is called,
 * copies a value from each provider into its field. The constructor only stores the providers, and
 * create simply wraps the constructor. No provider is asked for a value until injection, so each
 * injection receives whatever the provider yields at that moment. The per-field static methods do
 * the same write for a single field, taking the provider as an argument.
 */
package com.ixtafen.mcdonalds.android.ui.activity.base;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the ten fields of MDBaseActivity. The static helpers let the injectors of subclasses in
 * other packages set the protected fields.
 */
public final class MDBaseActivity_MembersInjector implements MembersInjector<MDBaseActivity> {
  /**
   * One provider per field, in the same order as the fields in MDBaseActivity; every type is
   * different, so arguments passed in the wrong order fail to compile.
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

  public MDBaseActivity_MembersInjector(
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
    // The asserts run only when assertions are enabled; otherwise a null provider is stored here
    // and fails later with a NullPointerException inside injectMembers.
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
   * Equivalent to the constructor, but returns the object typed as the MembersInjector interface.
   */
  public static MembersInjector<MDBaseActivity> create(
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
    return new MDBaseActivity_MembersInjector(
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
  public void injectMembers(MDBaseActivity instance) {
    // A null instance is rejected before any provider is touched, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every get() call happens here, at injection time, in field declaration order, so any lazy
    // creation a provider does takes place now.
    instance.navigationManager = navigationManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.couponManager = couponManagerProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.newsFacade = newsFacadeProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    // If a provider throws, the fields written before it stay set and the later ones keep their
    // old values.
    instance.flagsManager = flagsManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers do not check for a null instance; a null one throws
   * on the field write, after the provider's get() has already run.
   */
  public static void injectNavigationManager(
      MDBaseActivity instance, Provider<MDNavigationManager> navigationManagerProvider) {
    instance.navigationManager = navigationManagerProvider.get();
  }

  public static void injectAccountManager(
      MDBaseActivity instance, Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectCouponManager(
      MDBaseActivity instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectLoyaltyCardManager(
      MDBaseActivity instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  public static void injectProfileFacade(
      MDBaseActivity instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectActivityTracking(
      MDBaseActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      MDBaseActivity instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  /**
   * Writes the only public field; the other helpers write protected ones.
   */
  public static void injectNewsFacade(
      MDBaseActivity instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }

  public static void injectMdTracking(
      MDBaseActivity instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }

  public static void injectFlagsManager(
      MDBaseActivity instance, Provider<MDFlagsManager> flagsManagerProvider) {
    instance.flagsManager = flagsManagerProvider.get();
  }
}
