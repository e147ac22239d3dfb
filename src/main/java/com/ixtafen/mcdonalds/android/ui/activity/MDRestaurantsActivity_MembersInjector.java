/*
 * Fills the injectable fields of an MDRestaurantsActivity from thirteen Dagger providers. The
 * providers are captured once, by the constructor or the static create factory, and kept in final
 * fields. Each injectMembers call then calls get() on every provider and stores the results in the
 * activity. Ten of them serve inherited fields and go through MDBaseActivity_MembersInjector's
 * static helpers, except newsFacade, which is assigned directly. The last three fill the
 * activity's own orderProductManager, restaurantManager and locationManager.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.managers.MDFlagsManager;
import com.ixtafen.mcdonalds.android.managers.MDLocationManager;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity_MembersInjector;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for MDRestaurantsActivity: the ten base-activity fields through MDBaseActivity's
 * injector helpers (newsFacade is public and set directly), then the activity's own managers.
 */
public final class MDRestaurantsActivity_MembersInjector implements MembersInjector<MDRestaurantsActivity> {
  /**
   * One provider for each injected field, in the same order as the constructor parameters and the
   * assignments in injectMembers.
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
  private final Provider<RestaurantManager> restaurantManagerProvider;
  private final Provider<MDLocationManager> locationManagerProvider;

  /**
   * Stores the providers without calling get(), so nothing they supply is created until
   * injectMembers runs.
   */
  public MDRestaurantsActivity_MembersInjector(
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
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // kept and fails with a NullPointerException at its get() call in injectMembers.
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
    assert restaurantManagerProvider != null;
    this.restaurantManagerProvider = restaurantManagerProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Static factory with the constructor's parameter order. It returns the injector typed as
   * MembersInjector<MDRestaurantsActivity>, so callers depend only on the interface.
   */
  public static MembersInjector<MDRestaurantsActivity> create(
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
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<MDLocationManager> locationManagerProvider) {
    return new MDRestaurantsActivity_MembersInjector(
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
        restaurantManagerProvider,
        locationManagerProvider);
  }

  /**
   * Sets all thirteen fields on each call. Calling it again on the same activity replaces each
   * field with whatever the provider returns next.
   */
  @Override
  public void injectMembers(MDRestaurantsActivity instance) {
    // A null activity is rejected before any get() call, so no provider does work for it.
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
    // newsFacade is assigned directly but keeps its place between tagManager and mdTracking in the
    // order of get() calls.
    instance.newsFacade = newsFacadeProvider.get();
    MDBaseActivity_MembersInjector.injectMdTracking(instance, mdTrackingProvider);
    MDBaseActivity_MembersInjector.injectFlagsManager(instance, flagsManagerProvider);
    // The activity's own three fields come last and are assigned directly, after every inherited
    // field is already set.
    instance.orderProductManager = orderProductManagerProvider.get();
    instance.restaurantManager = restaurantManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Sets orderProductManager alone without checking the activity. For a null activity the
   * provider's get() still runs before the assignment throws NullPointerException.
   */
  public static void injectOrderProductManager(
      MDRestaurantsActivity instance, Provider<OrderProductManager> orderProductManagerProvider) {
    instance.orderProductManager = orderProductManagerProvider.get();
  }

  /**
   * Sets restaurantManager alone, with the same evaluation order and null behaviour as
   * injectOrderProductManager.
   */
  public static void injectRestaurantManager(
      MDRestaurantsActivity instance, Provider<RestaurantManager> restaurantManagerProvider) {
    instance.restaurantManager = restaurantManagerProvider.get();
  }

  /**
   * Sets locationManager alone, which the activity reads in onPostCreate, onResume and onPause;
   * all other fields are left as they are.
   */
  public static void injectLocationManager(
      MDRestaurantsActivity instance, Provider<MDLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
