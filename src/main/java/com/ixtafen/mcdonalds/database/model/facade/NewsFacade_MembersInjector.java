/*
 * Assigns a NewsCursorHelper from a provider to the cursorHelper field of a NewsFacade. The
 * factory calls injectMembers after construction. injectCursorHelper is a static form taking the
 * instance and provider directly.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.NewsCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFacade_MembersInjector
    implements MembersInjector<NewsFacade> {
  private final Provider<NewsCursorHelper> cursorHelperProvider;

  public NewsFacade_MembersInjector(
      Provider<NewsCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<NewsFacade> create(
      Provider< NewsCursorHelper> cursorHelperProvider) {
      return new NewsFacade_MembersInjector(cursorHelperProvider);
  }

  /**
   * The provider is consulted on each call, so helper sharing follows its scope.
   */
  @Override
  public void injectMembers(NewsFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * No null check guards the instance, so a null instance fails at the field write.
   */
  public static void injectCursorHelper(
          NewsFacade instance, Provider<NewsCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
