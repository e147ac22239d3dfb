/*
 * Supplies an UpdateLoyaltyCards instance with its dependencies. injectMembers sets the inherited
 * error handler through TaskBase_MembersInjector and then loyaltyCardManager, each from one get()
 * call on the providers kept by the constructor. create builds the same injector statically.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateLoyaltyCards_MembersInjector implements MembersInjector<UpdateLoyaltyCards> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;

  public UpdateLoyaltyCards_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at its first get().
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert loyaltyCardManagerProvider != null;
    this.loyaltyCardManagerProvider = loyaltyCardManagerProvider;
  }

  public static MembersInjector<UpdateLoyaltyCards> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    return new UpdateLoyaltyCards_MembersInjector(
        taskErrorInternetConnectionProvider, loyaltyCardManagerProvider);
  }

  @Override
  public void injectMembers(UpdateLoyaltyCards instance) {
    // A null instance is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  /**
   * Sets loyaltyCardManager alone, without the null check on instance and without the inherited
   * field.
   */
  public static void injectLoyaltyCardManager(
      UpdateLoyaltyCards instance,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }
}
