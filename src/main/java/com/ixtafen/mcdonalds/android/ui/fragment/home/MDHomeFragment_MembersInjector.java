/*
 * Fills the @Inject fields of MDHomeFragment from one Provider per dependency. create, or the
 * constructor, stores seven providers; injectMembers then asks each provider for a value and
 * assigns it directly to the fragment's package-visible field. For that reason those fields cannot
 * be private. The static inject methods each set one field from a given provider. MDHomeFragment
 * requests injection in onActivityCreated, so the values arrive at that point in its lifecycle.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.home;

import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDHomeFragment_MembersInjector implements MembersInjector<MDHomeFragment> {
  /**
   * Each provider is asked once per injectMembers call. Whether it hands back a new object or a
   * shared one depends on the provider.
   */
  private final Provider<MDNavigationManager> navigationManagerProvider;
  private final Provider<LoyaltyCardManager> loyaltyCardManagerProvider;
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<NewsFacade> newsFacadeProvider;
  private final Provider<MDTracking> mdTrackingProvider;

  public MDHomeFragment_MembersInjector(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider) {
    // The asserts run only when assertions are enabled. With them off, a null provider is stored
    // and shows up as a NullPointerException at its first get().
    assert navigationManagerProvider != null;
    this.navigationManagerProvider = navigationManagerProvider;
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
  }

  /**
   * Static factory that builds the same object as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MDHomeFragment> create(
      Provider<MDNavigationManager> navigationManagerProvider,
      Provider<LoyaltyCardManager> loyaltyCardManagerProvider,
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<MDActivityTracking> activityTrackingProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<NewsFacade> newsFacadeProvider,
      Provider<MDTracking> mdTrackingProvider) {
    return new MDHomeFragment_MembersInjector(
        navigationManagerProvider,
        loyaltyCardManagerProvider,
        profileFacadeProvider,
        activityTrackingProvider,
        tagManagerProvider,
        newsFacadeProvider,
        mdTrackingProvider);
  }

  @Override
  public void injectMembers(MDHomeFragment instance) {
    // A null fragment is rejected with a message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields after it keep their
    // previous values.
    instance.navigationManager = navigationManagerProvider.get();
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
    instance.profileFacade = profileFacadeProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.newsFacade = newsFacadeProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * Sets only navigationManager. The six methods below do the same for their own fields; for
   * example, injectTagManager writes tagManager alone.
   */
  public static void injectNavigationManager(
      MDHomeFragment instance, Provider<MDNavigationManager> navigationManagerProvider) {
    instance.navigationManager = navigationManagerProvider.get();
  }

  public static void injectLoyaltyCardManager(
      MDHomeFragment instance, Provider<LoyaltyCardManager> loyaltyCardManagerProvider) {
    instance.loyaltyCardManager = loyaltyCardManagerProvider.get();
  }

  public static void injectProfileFacade(
      MDHomeFragment instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectActivityTracking(
      MDHomeFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(
      MDHomeFragment instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectNewsFacade(
      MDHomeFragment instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }

  public static void injectMdTracking(
      MDHomeFragment instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
