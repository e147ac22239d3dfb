/*
 * Dagger Factory for TagCursorHelper. create stores a members injector, and get always constructs
 * a new TagCursorHelper and runs it through that injector. The @Singleton scope is not enforced by
 * get itself.
 */
package com.ixtafen.mcdonalds.database.model.cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TagCursorHelper_Factory implements Factory<TagCursorHelper> {
  private final MembersInjector<TagCursorHelper> tagCursorHelperMembersInjector;

  public TagCursorHelper_Factory(MembersInjector<TagCursorHelper> tagCursorHelperMembersInjector) {
    // Requires a non-null injector; this check runs only with Java assertions enabled.
    assert tagCursorHelperMembersInjector != null;
    this.tagCursorHelperMembersInjector = tagCursorHelperMembersInjector;
  }

  @Override
  public TagCursorHelper get() {
    return MembersInjectors.injectMembers(tagCursorHelperMembersInjector, new TagCursorHelper());
  }

  public static Factory<TagCursorHelper> create(
      MembersInjector<TagCursorHelper> tagCursorHelperMembersInjector) {
    return new TagCursorHelper_Factory(tagCursorHelperMembersInjector);
  }
}
