/*
 * Dagger members injector that fills an UpdateTags's fields: the inherited
 * taskErrorInternetConnection plus activityTracking, tagManager and mdTracking, each from its own
 * Provider. create and the constructor only store the four providers; injectMembers assigns them
 * all, and the static inject methods each set one field.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateTags_MembersInjector implements MembersInjector<UpdateTags> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<MDActivityTracking> activityTrackingProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<MDTracking> mdTrackingProvider;

  /**
   * The asserts run only when the JVM has assertions enabled.
   */
  public UpdateTags_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider, 
      Provider<MDActivityTracking> activityTrackingProvider, 
      Provider<TagManager> tagManagerProvider, 
      Provider<MDTracking> mdTrackingProvider) {  assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;  assert activityTrackingProvider != null;
    this.activityTrackingProvider = activityTrackingProvider;  assert tagManagerProvider != null;
    this.tagManagerProvider = tagManagerProvider;  assert mdTrackingProvider != null;
    this.mdTrackingProvider = mdTrackingProvider;
  }

  public static MembersInjector<UpdateTags> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider, 
      Provider<MDActivityTracking> activityTrackingProvider, 
      Provider<TagManager> tagManagerProvider, 
      Provider<MDTracking> mdTrackingProvider) {  
      return new UpdateTags_MembersInjector(taskErrorInternetConnectionProvider, activityTrackingProvider, tagManagerProvider, mdTrackingProvider);
  }

  @Override
  public void injectMembers(UpdateTags instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is filled first through TaskBase's injector, then the three subclass
    // fields.
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(instance, taskErrorInternetConnectionProvider);
    // Direct assignment needs UpdateTags's fields to stay package-visible and this class to stay
    // in the same package; each injection calls get() again.
    instance.activityTracking = activityTrackingProvider.get();
    instance.tagManager = tagManagerProvider.get();
    instance.mdTracking = mdTrackingProvider.get();
  }

  /**
   * Static setters fill a single field from a provider without an injector instance.
   */
  public static void injectActivityTracking(UpdateTags instance, Provider<MDActivityTracking> activityTrackingProvider) {
    instance.activityTracking = activityTrackingProvider.get();
  }

  public static void injectTagManager(UpdateTags instance, Provider<TagManager> tagManagerProvider) {
    instance.tagManager = tagManagerProvider.get();
  }

  public static void injectMdTracking(UpdateTags instance, Provider<MDTracking> mdTrackingProvider) {
    instance.mdTracking = mdTrackingProvider.get();
  }
}
