/*
 * Dagger factory for CategoriesCursorHelper: get() constructs a new helper with the no-argument
 * constructor, then applies the stored members injector to it. Each call therefore returns a
 * distinct object; create only wraps the injector in a new factory.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CategoriesCursorHelper_Factory implements Factory<CategoriesCursorHelper> {
  private final MembersInjector<CategoriesCursorHelper>
      categoriesCursorHelperMembersInjector;

  public CategoriesCursorHelper_Factory(
      MembersInjector<CategoriesCursorHelper> categoriesCursorHelperMembersInjector) {
    // The null check applies only when Java assertions are enabled; otherwise a null injector is
    // stored without complaint.
    assert categoriesCursorHelperMembersInjector != null;
    this.categoriesCursorHelperMembersInjector = categoriesCursorHelperMembersInjector;
  }

  @Override
  public CategoriesCursorHelper get() {
    return MembersInjectors.injectMembers(
        categoriesCursorHelperMembersInjector, new CategoriesCursorHelper());
  }

  public static Factory<CategoriesCursorHelper> create(
      MembersInjector<CategoriesCursorHelper> categoriesCursorHelperMembersInjector) {
    return new CategoriesCursorHelper_Factory(categoriesCursorHelperMembersInjector);
  }
}
