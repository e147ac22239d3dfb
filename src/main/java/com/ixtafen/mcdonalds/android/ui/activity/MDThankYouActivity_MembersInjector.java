/*
 * Dagger members injector that fills MDThankYouActivity's three injected fields from providers:
 * the profile facade, the tag manager and the tracker, in the order the constructor takes them.
 * injectMembers sets all three after rejecting a null instance, and each static helper sets one
 * field on its own.
 */
package com.ixtafen.mcdonalds.android.ui.activity;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for MDThankYouActivity; the field writes below are why those fields are
 * package-visible, not private.
 */
public final class MDThankYouActivity_MembersInjector implements MembersInjector<MDThankYouActivity> {
  private final Provider<ProfileFacade> profileFacadeProvider;
  private final Provider<TagManager> tagManagerProvider;
  private final Provider<MDActivityTracking> activityTrackingProvider;

  /**
   * With assertions disabled, a null provider is accepted here and fails only at its first get.
   */
  public MDThankYouActivity_MembersInjector(
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  /**
   * Static factory that passes the three providers in constructor order. Because their types
   * differ, a misordered call does not compile.
   */
  public static MembersInjector<MDThankYouActivity> create(
      Provider<ProfileFacade> profileFacadeProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDThankYouActivity_MembersInjector(
        profileFacadeProvider,
        tagManagerProvider,
        activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDThankYouActivity instance) {
    // Checked before any get, so a null instance never reaches a provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onCreate reads profileFacade and tagManager right after the component's inject call, so all
    // three fields must be set by the time this method returns.
    instance.profileFacade = profileFacadeProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectProfileFacade(
      MDThankYouActivity instance, Provider<ProfileFacade> profileFacadeProvider) {
    instance.profileFacade = profileFacadeProvider.get();
  }

  public static void injectTagManager(
      MDThankYouActivity instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  /**
   * Sets the tracker alone, without the null check that injectMembers makes.
   */
  public static void injectActivityTracking(
      MDThankYouActivity instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }
}
