/*
 * Dagger factory for MDVMobManager. Its get() pulls a Context and a ProfileFacade from their
 * providers at call time and passes them to AppModule.provideMDVmobManager. The factory keeps no
 * instance, so every get() calls the module again with fresh provider results. The static proxy
 * lets a caller pass both dependencies directly.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.MDVMobManager;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the VMob manager; constructing one runs the SDK start task, so it is cached by the
 * component.
 */
public final class AppModule_ProvideMDVmobManagerFactory implements Factory<MDVMobManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProfileFacade> profileFacadeProvider;

  public AppModule_ProvideMDVmobManagerFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored and
    // fails later, in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileFacadeProvider != null;
    this.profileFacadeProvider = profileFacadeProvider;
  }

  @Override
  public MDVMobManager get() {
    // The providers are read in argument order, context first. A null manager from the module
    // becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMDVmobManager(contextProvider.get(), profileFacadeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MDVMobManager> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ProfileFacade> profileFacadeProvider) {
    return new AppModule_ProvideMDVmobManagerFactory(
        module, contextProvider, profileFacadeProvider);
  }

  /** Proxies {@link AppModule#provideMDVmobManager(Context, ProfileFacade)}. */
  public static MDVMobManager proxyProvideMDVmobManager(
      AppModule instance, Context context, ProfileFacade profileFacade) {
    // Unlike get(), no null check is made on the manager returned here.
    return instance.provideMDVmobManager(context, profileFacade);
  }
}
