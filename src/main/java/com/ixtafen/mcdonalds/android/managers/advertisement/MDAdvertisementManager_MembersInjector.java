/*
 * Fills the four injected fields of an MDAdvertisementManager from providers held since
 * construction. injectMembers sets all of them in one call and fetches a value from each provider
 * every time it runs. The static inject methods each set a single field from a given provider. The
 * manager's fields are package-visible, which lets this class assign them directly.
 */
package com.ixtafen.mcdonalds.android.managers.advertisement;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringSetPrefField;
import com.ixtafen.mcdonalds.database.model.facade.advertisement.AdvertisementFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDAdvertisementManager_MembersInjector implements MembersInjector<MDAdvertisementManager> {
  private final Provider<Context> contextProvider;

  private final Provider<MDVMobManager> vmobManagerProvider;

  private final Provider<AdvertisementFacade> advertisementFacadeProvider;

  private final Provider<StringSetPrefField> seenAdsProvider;

  public MDAdvertisementManager_MembersInjector(Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider, Provider<AdvertisementFacade> advertisementFacadeProvider, Provider<StringSetPrefField> seenAdsProvider) {  
    // These asserts run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails with a NullPointerException once get is called on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert advertisementFacadeProvider != null;
    this.advertisementFacadeProvider = advertisementFacadeProvider;
    assert seenAdsProvider != null;
    this.seenAdsProvider = seenAdsProvider;
  }

  public static MembersInjector<MDAdvertisementManager> create(Provider<Context> contextProvider, Provider<MDVMobManager> vmobManagerProvider, Provider<AdvertisementFacade> advertisementFacadeProvider, Provider<StringSetPrefField> seenAdsProvider) {  
      return new MDAdvertisementManager_MembersInjector(contextProvider, vmobManagerProvider, advertisementFacadeProvider, seenAdsProvider);
  }

  @Override
  public void injectMembers(MDAdvertisementManager instance) {
    // A null target is rejected up front with a NullPointerException instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order of these writes does not matter, because the manager uses none of these fields
    // until one of its methods is called.
    instance.context = contextProvider.get();
    instance.vmobManager = vmobManagerProvider.get();
    instance.advertisementFacade = advertisementFacadeProvider.get();
    instance.seenAds = seenAdsProvider.get();
  }

  /**
   * Each static helper sets just one field, for callers that inject fields individually.
   */
  public static void injectContext(MDAdvertisementManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectVmobManager(MDAdvertisementManager instance, Provider<MDVMobManager> vmobManagerProvider) {
    instance.vmobManager = vmobManagerProvider.get();
  }

  public static void injectAdvertisementFacade(MDAdvertisementManager instance, Provider<AdvertisementFacade> advertisementFacadeProvider) {
    instance.advertisementFacade = advertisementFacadeProvider.get();
  }

  public static void injectSeenAds(MDAdvertisementManager instance, Provider<StringSetPrefField> seenAdsProvider) {
    instance.seenAds = seenAdsProvider.get();
  }
}
