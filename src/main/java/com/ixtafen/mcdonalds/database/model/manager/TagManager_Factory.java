/*
 * Creates TagManager instances for the injector. get builds one with the no-argument constructor,
 * then hands it to the members injector to fill its four injected fields.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TagManager_Factory implements Factory<TagManager> {
  private final MembersInjector<TagManager> tagManagerMembersInjector;

  public TagManager_Factory(MembersInjector<TagManager> tagManagerMembersInjector) {  
    // This check runs only when JVM assertions are enabled.
    assert tagManagerMembersInjector != null;
    this.tagManagerMembersInjector = tagManagerMembersInjector;
  }

  @Override
  public TagManager get() {  
    return MembersInjectors.injectMembers(tagManagerMembersInjector, new TagManager());
  }

  public static Factory<TagManager> create(MembersInjector<TagManager> tagManagerMembersInjector) {  
    return new TagManager_Factory(tagManagerMembersInjector);
  }
}
