/*
 * Copies one value from each provider into the package-visible preference fields of a
 * BeaconsScannerService. injectMembers fills both fields from the providers held since
 * construction or create, while the two static methods fill one field each from a provider passed
 * in.
 */
package com.ixtafen.mcdonalds.android.picto;

import com.ixtafen.mcdonalds.dagger.preferences.base.LongPrefField;
import com.ixtafen.mcdonalds.dagger.preferences.base.StringPrefField;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeaconsScannerService_MembersInjector implements MembersInjector<BeaconsScannerService> {
  private final Provider<StringPrefField> notificationDescriptionProvider;
  private final Provider<LongPrefField> notificationLastTimeProvider;

  public BeaconsScannerService_MembersInjector(
      Provider<StringPrefField> notificationDescriptionProvider,
      Provider<LongPrefField> notificationLastTimeProvider) {  
    // Java assertions run only when enabled, so otherwise a null provider is accepted here and
    // fails at get().
    assert notificationDescriptionProvider != null;
    this.notificationDescriptionProvider = notificationDescriptionProvider;
    assert notificationLastTimeProvider != null;
    this.notificationLastTimeProvider = notificationLastTimeProvider;
  }

  public static MembersInjector<BeaconsScannerService> create(
      Provider<StringPrefField> notificationDescriptionProvider,
      Provider<LongPrefField> notificationLastTimeProvider) {  
    return new BeaconsScannerService_MembersInjector(notificationDescriptionProvider, notificationLastTimeProvider);
  }

  @Override
  public void injectMembers(BeaconsScannerService instance) {  
    // Checked before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether it returns the same object each time is up to
    // the provider.
    instance.notificationDescription = notificationDescriptionProvider.get();
    instance.notificationLastTime = notificationLastTimeProvider.get();
  }

  public static void injectNotificationDescription(BeaconsScannerService instance, Provider<StringPrefField> notificationDescriptionProvider) {
    instance.notificationDescription = notificationDescriptionProvider.get();
  }

  public static void injectNotificationLastTime(BeaconsScannerService instance, Provider<LongPrefField> notificationLastTimeProvider) {
    instance.notificationLastTime = notificationLastTimeProvider.get();
  }
}
