/*
 * Fills the eight @Inject fields of MDCouponFlexibleFragment from providers, as Dagger's
 * MembersInjector contract requires. The constructor keeps one Provider for each field.
 * injectMembers then calls get on every provider and assigns each result to the matching field, so
 * each provider's scope decides whether fragments share an instance. The fragment reaches this
 * code through the application component's inject call in its onCreate. The static inject methods
 * each set a single field from a provider they are given.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponFlexibleFragment_MembersInjector implements MembersInjector<MDCouponFlexibleFragment> {
  /**
   * Each provider feeds exactly one fragment field of the matching name and is never replaced
   * after construction.
   */
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<MDTracking> mdTrackingProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDFlagsManager> flagsManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<StringSetPrefField> redemptionCodesProvider;

  public MDCouponFlexibleFragment_MembersInjector(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<StringSetPrefField> redemptionCodesProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider is stored as given and fails later with a NullPointerException
    // when injectMembers calls get on it.
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert flagsManagerProvider != null;
    this.flagsManagerProvider = flagsManagerProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert redemptionCodesProvider != null;
    this.redemptionCodesProvider = redemptionCodesProvider;
  }

  /**
   * Returns the injector as the interface type, taking its arguments in the same order as the
   * constructor.
   */
  public static MembersInjector<MDCouponFlexibleFragment> create(
      Provider<MDCouponManager> couponManagerProvider,
      Provider<MDTracking> mdTrackingProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDFlagsManager> flagsManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<StringSetPrefField> redemptionCodesProvider) {
    return new MDCouponFlexibleFragment_MembersInjector(couponManagerProvider,
        mdTrackingProvider,
        activityTrackingProvider,
        tagManagerProvider,
        flagsManagerProvider,
        accountManagerProvider,
        profileFacadeProvider,
        redemptionCodesProvider);
  }

  @Override
  public void injectMembers(MDCouponFlexibleFragment instance) {
    // Fails with a clear message before any provider is asked, rather than at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so a provider that makes a new object on each call gives
    // each fragment its own instance. If one get throws, the fields assigned before it stay set
    // and the later ones stay as they were.
    instance.couponManager = couponManagerProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.flagsManager = flagsManagerProvider.get();
    instance.accountManager = accountManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
    instance.redemptionCodes = redemptionCodesProvider.get();
  }

  /**
   * Sets only couponManager and leaves the other fields untouched. The static methods below do the
   * same, each for its own field, and none of them checks for a null instance.
   */
  public static void injectCouponManager(
      MDCouponFlexibleFragment instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectMdTracking(
      MDCouponFlexibleFragment instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }

  public static void injectActivityTracking(
      MDCouponFlexibleFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      MDCouponFlexibleFragment instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectFlagsManager(
      MDCouponFlexibleFragment instance, Provider<MDFlagsManager> flagsManagerProvider) {
    instance.flagsManager = flagsManagerProvider.get();
  }

  public static void injectAccountManager(
      MDCouponFlexibleFragment instance, Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectProfileFacade(
      MDCouponFlexibleFragment instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectRedemptionCodes(
      MDCouponFlexibleFragment instance,
      Provider<StringSetPrefField> redemptionCodesProvider) {
    // Without an explicit null check, a null instance here fails with a NullPointerException only
    // after the provider's get has already run.
    instance.redemptionCodes = redemptionCodesProvider.get();
  }
}
