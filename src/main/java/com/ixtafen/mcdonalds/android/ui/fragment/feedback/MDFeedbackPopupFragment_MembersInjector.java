/*
 * Dagger members injector for MDFeedbackPopupFragment. It pulls a TagManager and an
 * MDActivityTracking from its providers and writes them into the fragment's package-visible
 * @Inject fields, either both together through injectMembers or one at a time through the static
 * inject methods.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.feedback;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDFeedbackPopupFragment_MembersInjector implements MembersInjector<MDFeedbackPopupFragment> {
  private final Provider<TagManager> tagManagerProvider;

  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDFeedbackPopupFragment_MembersInjector(
      Provider<TagManager> tagManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // when get is first called on it.
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  public static MembersInjector<MDFeedbackPopupFragment> create(
      Provider<TagManager> tagManagerProvider,
      Provider<MDActivityTracking> activityTrackingProvider) {
    return new MDFeedbackPopupFragment_MembersInjector(tagManagerProvider, activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDFeedbackPopupFragment instance) {
    // Rejects a null target explicitly before touching either field; each call asks both providers
    // again.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tagManager = tagManagerProvider.get();
    instance.activityTracking = activityTrackingProvider.get();
  }

  /**
   * Sets a single field without the null check that injectMembers does, so a null instance throws
   * NullPointerException on the field write.
   */
  public static void injectTagManager(MDFeedbackPopupFragment instance,
      Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectActivityTracking(MDFeedbackPopupFragment instance,
      Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }
}
