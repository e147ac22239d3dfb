/*
 * Fills MDShareDialogFragment's injected tracking field from a Provider. The constructor, or
 * create, stores the provider, and then injectMembers or the static injectActivityTracking assigns
 * provider.get() to the fragment's field.
 */
package com.ixtafen.mcdonalds.android.ui.fragment;

import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDShareDialogFragment_MembersInjector implements MembersInjector<MDShareDialogFragment> {
  private final Provider<MDActivityTracking> activityTrackingProvider;

  public MDShareDialogFragment_MembersInjector(Provider<MDActivityTracking> activityTrackingProvider) {  
    // This check runs only when Java assertions are enabled.
    assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;
  }

  public static MembersInjector<MDShareDialogFragment> create(Provider<MDActivityTracking> activityTrackingProvider) {  
      return new MDShareDialogFragment_MembersInjector(activityTrackingProvider);
  }

  @Override
  public void injectMembers(MDShareDialogFragment instance) {  
    // A null fragment is rejected with a NullPointerException, while the static
    // injectActivityTracking assigns without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.activityTracking = activityTrackingProvider.get();  
  }

  public static void injectActivityTracking(MDShareDialogFragment instance, Provider<MDActivityTracking> activityTrackingProvider) {  
    instance.activityTracking = activityTrackingProvider.get();  
  }
}
