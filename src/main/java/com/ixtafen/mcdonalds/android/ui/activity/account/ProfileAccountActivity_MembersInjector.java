/*
 * Fills the seven @Inject fields of ProfileAccountActivity from javax.inject Providers. The
 * providers are given once through the constructor or create, and each injectMembers call asks
 * every provider again. Whether that returns a shared or a new object depends on the provider's
 * scope. The static inject methods set one field each from a provider passed in.
 * ProfileAccountActivity's onCreate asks the application component to inject it before it reads
 * any of these fields.
 */
package com.ixtafen.mcdonalds.android.ui.activity.account;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ProfileAccountActivity; the field writes below are why those fields are
 * package-visible, not private.
 */
public final class ProfileAccountActivity_MembersInjector implements MembersInjector<ProfileAccountActivity> {
  /**
   * One provider per injected field, held for the injector's lifetime and never replaced.
   */
  private final Provider<AccountManager> accountManagerProvider;
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDTracking> mdTrackingProvider;

  public ProfileAccountActivity_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is stored and
    // fails later, when injectMembers calls get on it.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  /**
   * Static factory that returns a new injector with the same providers, in the same parameter
   * order as the constructor.
   */
  public static MembersInjector<ProfileAccountActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    return new ProfileAccountActivity_MembersInjector(
        accountManagerProvider,
        couponManagerProvider,
        productManagerProvider,
        profileFacadeProvider,
        activityTrackingProvider,
        tagManagerProvider,
        mdTrackingProvider);
  }

  @Override
  public void injectMembers(ProfileAccountActivity instance) {
    // Fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is assigned from a fresh get call, in declaration order. A provider that throws
    // leaves the later fields unset.
    instance.accountManager = accountManagerProvider.get();
    instance.couponManager = couponManagerProvider.get();
    instance.productManager = productManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * Sets only accountManager, calling its provider once. Like the other single-field methods
   * below, it does no null check on the instance.
   */
  public static void injectAccountManager(
      ProfileAccountActivity instance, Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectCouponManager(
      ProfileAccountActivity instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectProductManager(
      ProfileAccountActivity instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }

  public static void injectProfileFacade(
      ProfileAccountActivity instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectActivityTracking(
      ProfileAccountActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      ProfileAccountActivity instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectMdTracking(
      ProfileAccountActivity instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
