/*
 * Fills the account manager and profile facade fields of an MDCouponFragmentView from two
 * Providers. injectMembers sets both fields at once and calls get() on each provider every time it
 * runs. The two static helpers each set a single field from a Provider passed in by the caller, so
 * one dependency can be replaced without touching the other.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDCouponFragmentView_MembersInjector implements MembersInjector<MDCouponFragmentView> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public MDCouponFragmentView_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and fails on first use.
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  public static MembersInjector<MDCouponFragmentView> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCouponFragmentView_MembersInjector(accountManagerProvider, profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCouponFragmentView instance) {
    // A null target is rejected with an explicit message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountManager = accountManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check on instance here, so a null view throws when the
   * field is written.
   */
  public static void injectAccountManager(MDCouponFragmentView instance,
      Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectProfileFacade(MDCouponFragmentView instance,
      Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }
}
