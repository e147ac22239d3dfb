/*
 * A Dagger factory that builds an AppVersionUtility with its no-argument constructor and lets the
 * members injector fill its preference fields, so each get call yields a new, fully injected
 * instance.
 */
package com.ixtafen.mcdonalds.android.utility;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppVersionUtility_Factory implements Factory<AppVersionUtility> {
  private final MembersInjector<AppVersionUtility> appVersionUtilityMembersInjector;

  public AppVersionUtility_Factory(MembersInjector<AppVersionUtility> appVersionUtilityMembersInjector) {
    // This null check runs only when assertions are enabled.
    assert appVersionUtilityMembersInjector != null;
    this.appVersionUtilityMembersInjector = appVersionUtilityMembersInjector;
  }

  @Override
  public AppVersionUtility get() {
    return MembersInjectors.injectMembers(
        appVersionUtilityMembersInjector, new AppVersionUtility());
  }

  public static Factory<AppVersionUtility> create(
      MembersInjector<AppVersionUtility> appVersionUtilityMembersInjector) {
    return new AppVersionUtility_Factory(appVersionUtilityMembersInjector);
  }
}
