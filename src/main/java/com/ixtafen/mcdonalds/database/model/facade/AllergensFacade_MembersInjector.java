/*
 * Fills the cursorHelper field of an AllergensFacade from a provider. AllergensFacade_Factory
 * calls injectMembers right after construction. The static injectCursorHelper sets the same field
 * on an instance the caller supplies.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.AllergensCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllergensFacade_MembersInjector
    implements MembersInjector<AllergensFacade> {
  private final Provider<AllergensCursorHelper> cursorHelperProvider;

  public AllergensFacade_MembersInjector(
      Provider<AllergensCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<AllergensFacade> create(
      Provider<AllergensCursorHelper> cursorHelperProvider) {
      return new AllergensFacade_MembersInjector(cursorHelperProvider);
  }

  /**
   * The provider is asked for a helper on each call, so whether facades share one helper depends
   * on the provider's scoping.
   */
  @Override
  public void injectMembers(AllergensFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * Unlike injectMembers, this method has no explicit null check, so a null instance fails with a
   * NullPointerException at the field write.
   */
  public static void injectCursorHelper(
      AllergensFacade instance, Provider<AllergensCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
