/*
 * Dagger factory that builds MDTracking with its no-arg constructor and then fills its fields
 * through the members injector.
 */
package com.ixtafen.mcdonalds.android.utility;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MDTracking_Factory implements Factory<MDTracking> {
  private final MembersInjector<MDTracking> mDTrackingMembersInjector;

  public MDTracking_Factory(MembersInjector<MDTracking> mDTrackingMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert mDTrackingMembersInjector != null;
    this.mDTrackingMembersInjector = mDTrackingMembersInjector;
  }

  @Override
  public MDTracking get() {
    // Each call creates and injects a new instance.
    return MembersInjectors.injectMembers(mDTrackingMembersInjector, new MDTracking());
  }

  public static Factory<MDTracking> create(MembersInjector<MDTracking> mDTrackingMembersInjector) {
    return new MDTracking_Factory(mDTrackingMembersInjector);
  }
}
