/*
 * Dagger factory that supplies the Context returned by AppModule.applicationContext, either
 * through get() or through the static proxy.
 */
package com.ixtafen.mcdonalds.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application context; unscoped, so each get() asks the module again.
 */
public final class AppModule_ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ApplicationContextFactory(AppModule module) {
    // Java asserts only run when assertions are enabled. Otherwise a null module passes here and
    // fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null from the module becomes a NullPointerException with this message. The static proxy
    // below makes no such check.
    return Preconditions.checkNotNull(
        module.applicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ApplicationContextFactory(module);
  }

  /** Proxies {@link AppModule#applicationContext()}. */
  public static Context proxyApplicationContext(AppModule instance) {
    return instance.applicationContext();
  }
}
