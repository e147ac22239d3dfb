/*
 * A Dagger members injector that sets MDDeepLinkingManager.newsFacade from a Provider, asking the
 * provider once for each injected instance. injectMembers rejects a null instance with a
 * NullPointerException. The static injectNewsFacade has no such check and fails on the field write
 * instead.
 */
package com.ixtafen.mcdonalds.android.managers;

import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDDeepLinkingManager_MembersInjector
    implements MembersInjector<MDDeepLinkingManager> {
  private final Provider<NewsFacade> newsFacadeProvider;

  public MDDeepLinkingManager_MembersInjector(Provider<NewsFacade> newsFacadeProvider) {
    assert newsFacadeProvider != null;
    this.newsFacadeProvider = newsFacadeProvider;
  }

  @Override
  public void injectMembers(MDDeepLinkingManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newsFacade = newsFacadeProvider.get();
  }

  public static MembersInjector<MDDeepLinkingManager> create(
      Provider<NewsFacade> newsFacadeProvider) {
    return new MDDeepLinkingManager_MembersInjector(newsFacadeProvider);
  }

  public static void injectNewsFacade(
      MDDeepLinkingManager instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }
}
