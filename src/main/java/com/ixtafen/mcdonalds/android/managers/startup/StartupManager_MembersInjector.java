/*
 * Fills the five injected fields of a StartupManager from one provider each: the application
 * context, the coupon manager, the tag manager, the advertisement manager and the job services.
 * injectMembers sets all five in one pass on an instance created elsewhere, such as by the
 * factory, while each static inject method sets a single field on a given instance. Every value
 * comes from the provider's get at the moment of injection, so each field receives whatever that
 * provider yields then.
 */
package com.ixtafen.mcdonalds.android.managers.startup;

import android.content.Context;

import com.ixtafen.mcdonalds.android.jobs.manager.JobServices;
import com.ixtafen.mcdonalds.android.managers.advertisement.MDAdvertisementManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupManager_MembersInjector implements MembersInjector<StartupManager> {
  private final Provider<Context> contextProvider;
  private final Provider<MDCouponManager> couponManagerProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDAdvertisementManager> adManagerProvider;
  private final Provider<JobServices> jobServicesProvider;

  public StartupManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDAdvertisementManager> adManagerProvider,
      Provider<JobServices> jobServicesProvider) {
    // These null checks are Java assertions, so they only take effect when assertions are enabled
    // at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
    assert jobServicesProvider != null;
    this.jobServicesProvider = jobServicesProvider;
  }

  public static MembersInjector<StartupManager> create(
      Provider<Context> contextProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDAdvertisementManager> adManagerProvider,
      Provider<JobServices> jobServicesProvider) {
    return new StartupManager_MembersInjector(
        contextProvider,
        couponManagerProvider,
        tagManagerProvider,
        adManagerProvider,
        jobServicesProvider);
  }

  @Override
  public void injectMembers(StartupManager instance) {
    // A null instance is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, which needs them to be non-private and in the same package as
    // this class.
    instance.context = contextProvider.get();
    instance.couponManager = couponManagerProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.adManager = adManagerProvider.get();
    instance.jobServices = jobServicesProvider.get();
  }

  /**
   * Single-field variant: it queries only this provider, leaves the other fields unchanged and
   * does not check the instance for null.
   */
  public static void injectContext(
      StartupManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectCouponManager(
      StartupManager instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectTagManager(
      StartupManager instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectAdManager(
      StartupManager instance, Provider<MDAdvertisementManager> adManagerProvider) {
    instance.adManager = adManagerProvider.get();
  }

  public static void injectJobServices(
      StartupManager instance, Provider<JobServices> jobServicesProvider) {
    instance.jobServices = jobServicesProvider.get();
  }
}
