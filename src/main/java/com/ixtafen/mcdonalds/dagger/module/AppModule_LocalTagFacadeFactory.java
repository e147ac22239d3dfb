/*
 * Creates TagFacade instances for the local-tag binding by calling AppModule.localTagFacade with a
 * TagCursorHelper taken from a provider on every get(). It keeps no cached instance, so having a
 * single facade depends on how the caller wraps this factory.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.ixtafen.mcdonalds.database.model.cursor.TagCursorHelper;
import com.ixtafen.mcdonalds.database.model.facade.TagFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LocalTagFacadeFactory implements Factory<TagFacade> {
    private final AppModule module;
    private final Provider<TagCursorHelper> tagCursorHelperProvider;

    public AppModule_LocalTagFacadeFactory(AppModule module, Provider<TagCursorHelper> tagCursorHelperProvider) {
        assert module != null;
        this.module = module;
        assert tagCursorHelperProvider != null;
        this.tagCursorHelperProvider = tagCursorHelperProvider;
    }

    @Override
    public TagFacade get() {
        // A null result is rejected with a NullPointerException carrying this message, instead of
        // letting null enter the graph.
        return Preconditions.checkNotNull(
                        module.localTagFacade(tagCursorHelperProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TagFacade> create(AppModule module, Provider<TagCursorHelper> tagCursorHelperProvider) {
        return new AppModule_LocalTagFacadeFactory(module, tagCursorHelperProvider);
    }

    /** Proxies {@link AppModule#localTagFacade(TagCursorHelper)}. */
    public static TagFacade proxyLocalTagFacade(AppModule instance, TagCursorHelper cursorHelper) {
        // Calls the module directly with the given helper, skipping both the provider and the null
        // check.
        return instance.localTagFacade(cursorHelper);
    }
}
