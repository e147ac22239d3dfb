/*
 * Copies values from Dagger providers into the injectable fields of an MDProductsActivity. The
 * providers are captured once, by the constructor or the static create factory, and kept in final
 * fields. Each injectMembers call then asks every provider for a value with get() and writes it
 * into the activity. Whether two activities end up sharing an object therefore depends only on how
 * each provider is scoped. Every parameter has a distinct type, so passing the providers in the
 * wrong order does not compile.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.AssortmentFacade;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for MDProductsActivity: the ten base-activity fields through MDBaseActivity's
 * injector helpers (newsFacade is public and set directly), then the activity's own managers.
 */
public final class MDProductsActivity_MembersInjector implements MembersInjector<MDProductsActivity> {
  /**
   * Fourteen providers, one for each injected field: the first ten serve fields the activity
   * inherits from its base class, the last four serve fields MDProductsActivity declares itself.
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
  private final Provider<OrderProductManager> orderProductManagerProvider;
  private final Provider<ProductManager> productManagerProvider;
  private final Provider<AssortmentFacade> assortmentFacadeProvider;
  private final Provider<RestaurantManager> restaurantManagerProvider;

  /**
   * Stores each provider as given without calling get(), so none of the managers or facades is
   * created until injectMembers runs.
   */
  public MDProductsActivity_MembersInjector(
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
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<RestaurantManager> restaurantManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // accepted here and fails later with a NullPointerException at its get() call in
    // injectMembers.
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
    assert orderProductManagerProvider != null;
    this.orderProductManagerProvider = orderProductManagerProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert assortmentFacadeProvider != null;
    this.assortmentFacadeProvider = assortmentFacadeProvider;
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the injector as
   * MembersInjector<MDProductsActivity>, so callers depend only on the interface.
   */
  public static MembersInjector<MDProductsActivity> create(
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
      Provider<OrderProductManager> orderProductManagerProvider,
      Provider<ProductManager> productManagerProvider,
      Provider<AssortmentFacade> assortmentFacadeProvider,
      Provider<RestaurantManager> restaurantManagerProvider) {
    return new MDProductsActivity_MembersInjector(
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
        orderProductManagerProvider,
        productManagerProvider,
        assortmentFacadeProvider,
        restaurantManagerProvider);
  }

  /**
   * Injects every field of the given activity. Calling it twice on the same activity overwrites
   * each field with a new get() result, which is a different object for any unscoped provider.
   */
  @Override
  public void injectMembers(MDProductsActivity instance) {
    // A null activity is rejected before any provider is touched, so no get() runs on its behalf.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked in declaration order, base-class fields first.
    MDBaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider);
    MDBaseActivity_MembersInjector.injectAccountManager(instance, accountManagerProvider);
    MDBaseActivity_MembersInjector.injectCouponManager(instance, couponManagerProvider);
    MDBaseActivity_MembersInjector.injectLoyaltyCardManager(instance, loyaltyCardManagerProvider);
    MDBaseActivity_MembersInjector.injectProfileFacade(instance, profileFacadeProvider);
    MDBaseActivity_MembersInjector.injectActivityTracking(instance, activityTrackingProvider);
    MDBaseActivity_MembersInjector.injectTagManager(instance, tagManagerProvider);
    // newsFacade is assigned directly rather than through a base-class helper. It still keeps its
    // place between tagManager and mdTracking in the order of get() calls.
    instance.newsFacade = newsFacadeProvider.get();
    MDBaseActivity_MembersInjector.injectMdTracking(instance, mdTrackingProvider);
    MDBaseActivity_MembersInjector.injectFlagsManager(instance, flagsManagerProvider);
    // The last four fields belong to MDProductsActivity itself and are assigned directly. They use
    // the same get() call as the static helpers below, after every inherited field is already set.
    instance.orderProductManager = orderProductManagerProvider.get();
    instance.productManager = productManagerProvider.get();
    instance.assortmentFacade = assortmentFacadeProvider.get();
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  /**
   * Sets orderProductManager alone and does not null-check the activity. Java evaluates the
   * provider's get() before it checks the target, so for a null activity get() has already run
   * when the NullPointerException is thrown.
   */
  public static void injectOrderProductManager(
      MDProductsActivity instance, Provider<OrderProductManager> orderProductManagerProvider) {
    instance.orderProductManager = orderProductManagerProvider.get();
  }

  /**
   * Sets productManager alone, with the same evaluation order and null behaviour as
   * injectOrderProductManager.
   */
  public static void injectProductManager(
      MDProductsActivity instance, Provider<ProductManager> productManagerProvider) {
    instance.productManager = productManagerProvider.get();
  }

  /**
   * Sets assortmentFacade alone, with the same evaluation order and null behaviour as the other
   * single-field helpers.
   */
  public static void injectAssortmentFacade(
      MDProductsActivity instance, Provider<AssortmentFacade> assortmentFacadeProvider) {
    instance.assortmentFacade = assortmentFacadeProvider.get();
  }

  /**
   * Sets restaurantManager alone; like the other helpers, it leaves all other fields untouched.
   */
  public static void injectRestaurantManager(
      MDProductsActivity instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }
}
