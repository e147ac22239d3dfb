/*
 * Supplies AccountManager instances for dependency injection. It holds one Provider per
 * constructor parameter, and on each get() it asks every provider for its current value and passes
 * the values to the AccountManager constructor. Providers are passed positionally, so they must
 * follow the constructor's parameter order.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MDVMobManager> vmobManagerProvider;

  private final Provider<MDCouponManager> couponManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<VerificationService> verificationServiceProvider;

  public AccountManager_Factory(
      Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<VerificationService> verificationServiceProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and first fails as a NullPointerException inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert couponManagerProvider != null;
    this.couponManagerProvider = couponManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert verificationServiceProvider != null;
    this.verificationServiceProvider = verificationServiceProvider;
  }

  @Override
  public AccountManager get() {
    // Each call builds a new AccountManager. Nothing in this factory enforces the @Singleton
    // annotation on that class.
    return new AccountManager(
        contextProvider.get(),
        vmobManagerProvider.get(),
        couponManagerProvider.get(),
        profileFacadeProvider.get(),
        tagManagerProvider.get(),
        verificationServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning the factory typed as Factory<AccountManager>.
   */
  public static Factory<AccountManager> create(
      Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<MDCouponManager> couponManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<VerificationService> verificationServiceProvider) {
    return new AccountManager_Factory(
        contextProvider,
        vmobManagerProvider,
        couponManagerProvider,
        profileFacadeProvider,
        tagManagerProvider,
        verificationServiceProvider);
  }
}
