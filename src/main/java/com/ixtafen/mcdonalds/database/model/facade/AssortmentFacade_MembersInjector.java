/*
 * Injects an AssortmentCursorHelper from a provider into the cursorHelper field of an
 * AssortmentFacade. The factory calls injectMembers after construction. The static
 * injectCursorHelper performs the same single assignment on a caller-supplied instance.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.AssortmentCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssortmentFacade_MembersInjector
    implements MembersInjector<AssortmentFacade> {
  private final Provider<AssortmentCursorHelper> cursorHelperProvider;

  public AssortmentFacade_MembersInjector(
      Provider<AssortmentCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<AssortmentFacade> create(
      Provider<AssortmentCursorHelper> cursorHelperProvider) {
      return new AssortmentFacade_MembersInjector(cursorHelperProvider);
  }

  /**
   * A helper is pulled from the provider on every call, so sharing across facades follows the
   * provider's scope.
   */
  @Override
  public void injectMembers(AssortmentFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * This method skips the null check that injectMembers performs, so a null instance throws a
   * NullPointerException at the field assignment.
   */
  public static void injectCursorHelper(
      AssortmentFacade instance, Provider<AssortmentCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
