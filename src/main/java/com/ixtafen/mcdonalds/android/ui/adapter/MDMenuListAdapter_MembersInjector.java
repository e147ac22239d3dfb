/*
 * Implements Dagger's MembersInjector to fill the three injected fields of MDMenuListAdapter from
 * providers. The fields are package-private, so this class, in the same package, can assign them
 * directly. injectMembers sets all three fields, and each static method sets just one. Every call
 * asks its provider again with get, so the provider's scoping decides whether instances are shared
 * between adapters.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDMenuListAdapter_MembersInjector implements MembersInjector<MDMenuListAdapter> {
  private final Provider<MDNavigationManager> navigationManagerProvider;

  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<OrderProductManager> orderProductManagerProvider;

  public MDMenuListAdapter_MembersInjector(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<OrderProductManager> orderProductManagerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, on get.
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert orderProductManagerProvider != null;
    this.orderProductManagerProvider = orderProductManagerProvider;
  }

  public static MembersInjector<MDMenuListAdapter> create(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<OrderProductManager> orderProductManagerProvider) {
    return new MDMenuListAdapter_MembersInjector(
        navigationManagerProvider, couponManagerProvider, orderProductManagerProvider);
  }

  @Override
  public void injectMembers(MDMenuListAdapter instance) {
    // Rejects a null target with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigationManager = navigationManagerProvider.get();
    instance.couponManager = couponManagerProvider.get();
    instance.orderProductManager = orderProductManagerProvider.get();
  }

  public static void injectNavigationManager(
      MDMenuListAdapter instance, Provider<MDNavigationManager> navigationManagerProvider) {
    instance.navigationManager = navigationManagerProvider.get();
  }

  public static void injectCouponManager(
      MDMenuListAdapter instance, Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }

  public static void injectOrderProductManager(
      MDMenuListAdapter instance, Provider<OrderProductManager> orderProductManagerProvider) {
    instance.orderProductManager = orderProductManagerProvider.get();
  }
}
