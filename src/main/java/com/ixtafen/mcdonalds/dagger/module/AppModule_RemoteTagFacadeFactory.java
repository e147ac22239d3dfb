/*
 * Dagger factory for the TagFacade made by AppModule.remoteTagFacade. Each get() asks the
 * TagCursorHelper provider for a helper and hands it to the module. The factory holds nothing
 * beyond the module and the provider. The static proxy calls the module with a helper the caller
 * supplies.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the remote tag facade; it shares the TagCursorHelper binding with the local one.
 */
public final class AppModule_RemoteTagFacadeFactory implements Factory<TagFacade> {
  private final AppModule module;

  private final Provider<TagCursorHelper> tagCursorHelperProvider;

  public AppModule_RemoteTagFacadeFactory(
      AppModule module, Provider<TagCursorHelper> tagCursorHelperProvider) {
    assert module != null;
    this.module = module;
    // This assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get().
    assert tagCursorHelperProvider != null;
    this.tagCursorHelperProvider = tagCursorHelperProvider;
  }

  @Override
  public TagFacade get() {
    // The helper is fetched on every call, so whether two facades share one depends on that
    // provider's binding. A null facade becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.remoteTagFacade(tagCursorHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagFacade> create(
      AppModule module, Provider<TagCursorHelper> tagCursorHelperProvider) {
    return new AppModule_RemoteTagFacadeFactory(module, tagCursorHelperProvider);
  }

  /** Proxies {@link AppModule#remoteTagFacade(TagCursorHelper)}. */
  public static TagFacade proxyRemoteTagFacade(
      AppModule instance, TagCursorHelper tagCursorHelper) {
    // No null check is made here, unlike in get().
    return instance.remoteTagFacade(tagCursorHelper);
  }
}
