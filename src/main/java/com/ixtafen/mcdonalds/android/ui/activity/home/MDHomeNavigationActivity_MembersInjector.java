/*
 * Fills the injected fields of MDHomeNavigationActivity for Dagger. One Provider per field is
 * kept, eleven in all, and injectMembers calls get() on each and stores the result on the
 * activity. Nine fields are set through static helpers of MDBaseActivity_MembersInjector, while
 * newsFacade and deepLinkingManager are assigned directly. create is a static factory that
 * forwards to the constructor, and injectDeepLinkingManager sets only the deep-link field. The
 * activity calls this through its application component at the start of onCreate, so every field
 * is ready before the deep-link and tracking code runs.
 */
package com.ixtafen.mcdonalds.android.ui.activity.home;

import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for exactly one activity type; the field set and
 * order must stay in step with the activity's injected members.
 */
public final class MDHomeNavigationActivity_MembersInjector implements MembersInjector<MDHomeNavigationActivity> {
  /**
   * Providers rather than values are held, so nothing is resolved until injectMembers or
   * injectDeepLinkingManager calls get().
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
  private final Provider<MDDeepLinkingManager> deepLinkingManagerProvider;

  public MDHomeNavigationActivity_MembersInjector(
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
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    // Java assertions are disabled unless the runtime enables them, so a null provider would
    // normally pass here and fail later with a NullPointerException at get().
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
    assert deepLinkingManagerProvider != null;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
  }

  /**
   * Forwards all eleven providers to the constructor in the same order; each parameter has a
   * distinct type, so a mismatch fails to compile.
   */
  public static MembersInjector<MDHomeNavigationActivity> create(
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
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    return new MDHomeNavigationActivity_MembersInjector(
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
        deepLinkingManagerProvider);
  }

  @Override
  public void injectMembers(MDHomeNavigationActivity instance) {
    // The null check runs before any provider is touched, so a null instance never triggers a
    // get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go through the base injector's static helpers, which take the Provider
    // itself rather than a resolved value.
    MDBaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider);
    MDBaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider);
    MDBaseActivity_MembersInjector.injectCouponManager(instance, couponManagerProvider);
    MDBaseActivity_MembersInjector.injectLoyaltyCardManager(instance, loyaltyCardManagerProvider);
    MDBaseActivity_MembersInjector.injectProfileFacade(instance, profileFacadeProvider);
    MDBaseActivity_MembersInjector.injectActivityTracking(instance, activityTrackingProvider);
    MDBaseActivity_MembersInjector.injectTagManager(instance, tagManagerProvider);
    // Assigned directly rather than through a base helper, so the field must be visible from this
    // package.
    instance.newsFacade = newsFacadeProvider.get();
    MDBaseActivity_MembersInjector.injectMdTracking(instance, mdTrackingProvider);
    MDBaseActivity_MembersInjector.injectFlagsManager(instance, flagsManagerProvider);
    // Works because the activity declares deepLinkingManager package-private and this class shares
    // its package.
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }

  /**
   * Sets only the deep-link field, with the same assignment injectMembers uses, so other injectors
   * in this package can reuse it.
   */
  public static void injectDeepLinkingManager(
      MDHomeNavigationActivity instance,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }
}
