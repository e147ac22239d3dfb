/*
 * Sets the newsFacade field of AbstractOverMcDonaldsFragment from a Provider and asks the provider
 * again on every call. injectMembers rejects a null fragment with a NullPointerException, while
 * the static helper makes the same assignment without that check. The assertion on the provider
 * runs only when JVM assertions are enabled.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.overmcdonalds;

import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractOverMcDonaldsFragment_MembersInjector
    implements MembersInjector<AbstractOverMcDonaldsFragment> {
  private final Provider<NewsFacade> newsFacadeProvider;

  public AbstractOverMcDonaldsFragment_MembersInjector(Provider<NewsFacade> newsFacadeProvider) {
    assert newsFacadeProvider != null;
    this.newsFacadeProvider = newsFacadeProvider;
  }

  public static MembersInjector<AbstractOverMcDonaldsFragment> create(
      Provider<NewsFacade> newsFacadeProvider) {
    return new AbstractOverMcDonaldsFragment_MembersInjector(newsFacadeProvider);
  }

  @Override
  public void injectMembers(AbstractOverMcDonaldsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.newsFacade = newsFacadeProvider.get();
  }

  public static void injectNewsFacade(
      AbstractOverMcDonaldsFragment instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }
}
