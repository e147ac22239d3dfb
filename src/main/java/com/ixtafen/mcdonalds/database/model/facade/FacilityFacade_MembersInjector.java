/*
 * Populates the cursorHelper field of a FacilityFacade from a provider. injectMembers runs from
 * the factory after construction. injectCursorHelper performs the same assignment statically on
 * any given instance.
 */
package com.ixtafen.mcdonalds.database.model.facade;

import com.ixtafen.mcdonalds.database.model.cursor.FacilitiesCursorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacilityFacade_MembersInjector
    implements MembersInjector<FacilityFacade> {
  private final Provider<FacilitiesCursorHelper> cursorHelperProvider;

  public FacilityFacade_MembersInjector(
      Provider<FacilitiesCursorHelper> cursorHelperProvider) {
    assert cursorHelperProvider != null;
    this.cursorHelperProvider = cursorHelperProvider;
  }

  public static MembersInjector<FacilityFacade> create(
      Provider<FacilitiesCursorHelper> cursorHelperProvider) {
      return new FacilityFacade_MembersInjector(cursorHelperProvider);
  }

  /**
   * Every call fetches from the provider, so whether facades share one helper follows the
   * provider's scope.
   */
  @Override
  public void injectMembers(FacilityFacade instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cursorHelper = cursorHelperProvider.get();
  }

  /**
   * There is no null guard here, so a null instance produces a NullPointerException at the
   * assignment.
   */
  public static void injectCursorHelper(
      FacilityFacade instance, Provider<FacilitiesCursorHelper> cursorHelperProvider) {
    instance.cursorHelper = cursorHelperProvider.get();
  }
}
