/*
 * Builds MDAdvertisementManager for the dependency graph: get creates the object with its empty
 * constructor and then has the members injector fill its injected fields, so the instance comes
 * back fully populated.
 */
package com.ixtafen.mcdonalds.android.managers.advertisement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MDAdvertisementManager_Factory implements Factory<MDAdvertisementManager> {
  private final MembersInjector<MDAdvertisementManager> mDAdvertisementManagerMembersInjector;

  public MDAdvertisementManager_Factory(MembersInjector<MDAdvertisementManager> mDAdvertisementManagerMembersInjector) {  
    // Checked only when the JVM runs with assertions enabled.
    assert mDAdvertisementManagerMembersInjector != null;
    this.mDAdvertisementManagerMembersInjector = mDAdvertisementManagerMembersInjector;
  }

  @Override
  public MDAdvertisementManager get() {  
    return MembersInjectors.injectMembers(mDAdvertisementManagerMembersInjector, new MDAdvertisementManager());
  }

  public static Factory<MDAdvertisementManager> create(MembersInjector<MDAdvertisementManager> mDAdvertisementManagerMembersInjector) {  
    return new MDAdvertisementManager_Factory(mDAdvertisementManagerMembersInjector);
  }
}
