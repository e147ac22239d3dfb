/*
 * Builds MDCouponManager instances for Dagger from five providers that live as long as the
 * factory. create wraps the providers in a new factory. Each get call then asks every provider for
 * a value and passes the values to the manager's constructor in a fixed order: context, VMob
 * manager, tag manager, profile facade, redemption codes preference.
 */
package com.ixtafen.mcdonalds.android.managers.coupon;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the Coupon Manager
 */
public final class MDCouponManager_Factory implements Factory<MDCouponManager> {
  /**
   * Providers are stored instead of their values, so dependencies are requested only when get
   * runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<MDVMobManager> vmobManagerProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<StringSetPrefField> redemptionCodesProvider;

  public MDCouponManager_Factory(Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider, Provider<TagManager> tagManagerProvider, Provider<ProfileFacade> profileFacadeProvider, Provider<StringSetPrefField> redemptionCodesProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert redemptionCodesProvider != null;
    this.redemptionCodesProvider = redemptionCodesProvider;
  }

  @Override 
  public MDCouponManager get() {  
    // Each call constructs a new MDCouponManager, and the argument order must match that
    // constructor's parameter order.
    return new MDCouponManager(contextProvider.get(), vmobManagerProvider.get(), tagManagerProvider.get(), profileFacadeProvider.get(), redemptionCodesProvider.get());  
  }

  /**
   * Behaves like the constructor but hands callers the Factory interface type instead of the
   * concrete class.
   */
  public static Factory<MDCouponManager> create(Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider, Provider<TagManager> tagManagerProvider, Provider<ProfileFacade> profileFacadeProvider, Provider<StringSetPrefField> redemptionCodesProvider) {  
    return new MDCouponManager_Factory(contextProvider, vmobManagerProvider, tagManagerProvider, profileFacadeProvider, redemptionCodesProvider);
  }
}
