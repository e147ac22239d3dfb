/*
 * Supplies an UpdateCoupons instance with its dependencies. The constructor, or create, keeps one
 * provider per field. injectMembers takes a value from each provider and writes it straight into
 * the task's fields: first the inherited error handler through TaskBase_MembersInjector, then
 * couponManager.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateCoupons_MembersInjector implements MembersInjector<UpdateCoupons> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<MDCouponManager> couponManagerProvider;

  public UpdateCoupons_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDCouponManager> couponManagerProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at its first get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<UpdateCoupons> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<MDCouponManager> couponManagerProvider) {
    return new UpdateCoupons_MembersInjector(
        taskErrorInternetConnectionProvider, couponManagerProvider);
  }

  @Override
  public void injectMembers(UpdateCoupons instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    instance.couponManager = couponManagerProvider.get();
  }

  /**
   * Sets couponManager alone; it skips both the null check on instance and the inherited field, so
   * a null instance fails on the field write.
   */
  public static void injectCouponManager(
      UpdateCoupons instance,
      Provider<MDCouponManager> couponManagerProvider) {
    instance.couponManager = couponManagerProvider.get();
  }
}
