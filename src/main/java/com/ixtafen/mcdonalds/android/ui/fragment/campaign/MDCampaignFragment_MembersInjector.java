/*
 * Fills the five injected fields of MDCampaignFragment from providers. The constructor and create
 * store one provider per field. injectMembers takes a value from each provider and writes it into
 * the fragment's package-private fields. Each static inject method sets a single field from the
 * provider passed to it. MDCampaignFragment requests its injection in onActivityCreated, so those
 * fields are null before that.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.campaign;

import com.ixtafen.mcdonalds.android.managers.MDDeepLinkingManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class MDCampaignFragment_MembersInjector implements MembersInjector<MDCampaignFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MDVMobManager> vmobManagerProvider;

  private final Provider<MDDeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<DeviceAccountManager> deviceAccountManagerProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  /**
   * The assert checks run only when assertions are enabled. Otherwise a null provider surfaces
   * later, as a NullPointerException at get().
   */
  public MDCampaignFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert deepLinkingManagerProvider != null;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    assert deviceAccountManagerProvider != null;
    this.deviceAccountManagerProvider = deviceAccountManagerProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  /**
   * Does the same job as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<MDCampaignFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<MDDeepLinkingManager> deepLinkingManagerProvider,
      Provider<DeviceAccountManager> deviceAccountManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new MDCampaignFragment_MembersInjector(
        accountManagerProvider,
        vmobManagerProvider,
        deepLinkingManagerProvider,
        deviceAccountManagerProvider,
        profileFacadeProvider);
  }

  @Override
  public void injectMembers(MDCampaignFragment instance) {
    // Rejects a null fragment up front with a clear message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes one value from every provider, in field declaration order.
    instance.accountManager = accountManagerProvider.get();
    instance.vmobManager = vmobManagerProvider.get();
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
  }

  /**
   * These single-field setters do not null-check the instance, so a null fragment throws at the
   * field write.
   */
  public static void injectAccountManager(
      MDCampaignFragment instance, Provider<AccountManager> accountManagerProvider) {
    instance.accountManager = accountManagerProvider.get();
  }

  public static void injectVmobManager(
      MDCampaignFragment instance, Provider<MDVMobManager> vmobManagerProvider) {
    instance.vmobManager = vmobManagerProvider.get();
  }

  public static void injectDeepLinkingManager(
      MDCampaignFragment instance, Provider<MDDeepLinkingManager> deepLinkingManagerProvider) {
    instance.deepLinkingManager = deepLinkingManagerProvider.get();
  }

  public static void injectDeviceAccountManager(
      MDCampaignFragment instance, Provider<DeviceAccountManager> deviceAccountManagerProvider) {
    instance.deviceAccountManager = deviceAccountManagerProvider.get();
  }

  public static void injectProfileFacade(
      MDCampaignFragment instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }
}
