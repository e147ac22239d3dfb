/*
 * Dagger members injector that assigns MDTracking's two package-visible fields, context and
 * tagManager, from their providers. injectMembers sets both on an existing instance, while the two
 * static helpers set one field each. Each injection asks the provider again, so whether instances
 * share a value depends on that provider.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;

import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MDTracking_MembersInjector implements MembersInjector<MDTracking> {
  private final Provider<Context> contextProvider;
  private final Provider<TagManager> tagManagerProvider;

  public MDTracking_MembersInjector(
      Provider<Context> contextProvider, Provider<TagManager> tagManagerProvider) {
    // These asserts run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
  }

  public static MembersInjector<MDTracking> create(
      Provider<Context> contextProvider, Provider<TagManager> tagManagerProvider) {
    return new MDTracking_MembersInjector(contextProvider, tagManagerProvider);
  }

  @Override
  public void injectMembers(MDTracking instance) {
    // A null instance fails with a NullPointerException before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectContext(MDTracking instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectTagManager(MDTracking instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }
}
