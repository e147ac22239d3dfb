/*
 * Fills the four injected fields of a TagManager from providers. injectMembers sets the context,
 * the VMob manager and both tag facades in one call, and each static inject method sets a single
 * field. Providers are kept from construction and queried again on every injection.
 */
package com.ixtafen.mcdonalds.database.model.manager;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagManager_MembersInjector implements MembersInjector<TagManager> {
  private final Provider<Context> contextProvider;
  private final Provider<MDVMobManager> vmobManagerProvider;
  private final Provider<TagFacade> localTagFacadeProvider;
  private final Provider<TagFacade> remoteTagFacadeProvider;

  public TagManager_MembersInjector(Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<TagFacade> localTagFacadeProvider,
      Provider<TagFacade> remoteTagFacadeProvider) {  
    // These asserts only run with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException when injection calls get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert vmobManagerProvider != null;
    this.vmobManagerProvider = vmobManagerProvider;
    assert localTagFacadeProvider != null;
    this.localTagFacadeProvider = localTagFacadeProvider;
    assert remoteTagFacadeProvider != null;
    this.remoteTagFacadeProvider = remoteTagFacadeProvider;
  }

  public static MembersInjector<TagManager> create(Provider<Context> contextProvider,
      Provider<MDVMobManager> vmobManagerProvider,
      Provider<TagFacade> localTagFacadeProvider,
      Provider<TagFacade> remoteTagFacadeProvider) {  
    return new TagManager_MembersInjector(contextProvider, vmobManagerProvider, localTagFacadeProvider, remoteTagFacadeProvider);
  }

  @Override
  public void injectMembers(TagManager instance) {  
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.vmobManager = vmobManagerProvider.get();
    instance.localTagFacade = localTagFacadeProvider.get();
    instance.remoteTagFacade = remoteTagFacadeProvider.get();
  }
  
  public static void injectContext(TagManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
  
  public static void injectVmobManager(TagManager instance, Provider<MDVMobManager> vmobManagerProvider) {
    instance.vmobManager = vmobManagerProvider.get();
  }
  
  public static void injectLocalTagFacade(TagManager instance, Provider<TagFacade> localTagFacadeProvider) {
    instance.localTagFacade = localTagFacadeProvider.get();
  }
  
  public static void injectRemoteTagFacade(TagManager instance, Provider<TagFacade> remoteTagFacadeProvider) {
    instance.remoteTagFacade = remoteTagFacadeProvider.get();
  }
}
