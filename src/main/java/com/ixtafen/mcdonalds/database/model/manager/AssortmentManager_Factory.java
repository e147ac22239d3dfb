/*
 * Dagger factory for AssortmentManager. Each get call builds a new instance with the no-argument
 * constructor and passes it through the stored members injector, so its facade field is set before
 * the instance is returned.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssortmentManager_Factory implements Factory<AssortmentManager> {
  private final MembersInjector<AssortmentManager> assortmentManagerMembersInjector;

  public AssortmentManager_Factory(MembersInjector<AssortmentManager> assortmentManagerMembersInjector) {  
    assert assortmentManagerMembersInjector != null;
    this.assortmentManagerMembersInjector = assortmentManagerMembersInjector;
  }

  @Override
  public AssortmentManager get() {  
    return MembersInjectors.injectMembers(assortmentManagerMembersInjector, new AssortmentManager());
  }

  public static Factory<AssortmentManager> create(MembersInjector<AssortmentManager> assortmentManagerMembersInjector) {  
    return new AssortmentManager_Factory(assortmentManagerMembersInjector);
  }
}
