/*
 * Supplies an UpdateDefaultTags instance with its dependencies. Three providers are kept, and
 * injectMembers fills the inherited error handler through TaskBase_MembersInjector and then
 * tagManager and mdTracking, each from one get() call. The static inject methods each set a single
 * field on their own.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateDefaultTags_MembersInjector
    implements MembersInjector<UpdateDefaultTags> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<MDTracking> mdTrackingProvider;

  public UpdateDefaultTags_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    // Each assert runs only when assertions are enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when injectMembers first calls get() on it.
    assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;
    assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;
    assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  public static MembersInjector<UpdateDefaultTags> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider,
      Provider<TagManager> tagManagerProvider,
      Provider<MDTracking> mdTrackingProvider) {
    return new UpdateDefaultTags_MembersInjector(
        taskErrorInternetConnectionProvider, tagManagerProvider, mdTrackingProvider);
  }

  @Override
  public void injectMembers(UpdateDefaultTags instance) {
    // A null instance is rejected here before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(
        instance, taskErrorInternetConnectionProvider);
    instance.tagManager = tagManagerProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * Writes tagManager alone; unlike injectMembers it does not check instance for null, so a null
   * instance fails on the field write.
   */
  public static void injectTagManager(
      UpdateDefaultTags instance,
      Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  /**
   * Like injectTagManager, this sets one field without touching the inherited error handler.
   */
  public static void injectMdTracking(
      UpdateDefaultTags instance,
      Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
