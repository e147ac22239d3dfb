/*
 * Dagger members injector that fills an UpdateNews's fields: the inherited
 * taskErrorInternetConnection plus startupManager, service and newsFacade, each taken from its own
 * Provider. create and the constructor only keep the four providers; injectMembers does the work,
 * and the static inject methods each set a single field.
 */
package com.ixtafen.mcdonalds.android.task;

import com.ixtafen.mcdonalds.android.managers.startup.StartupManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase_MembersInjector;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;
import com.ixtafen.mcdonalds.database.model.facade.NewsFacade;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNews_MembersInjector implements MembersInjector<UpdateNews> {
  private final Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider;

  private final Provider<StartupManager> startupManagerProvider;

  private final Provider<McDonaldsService> serviceProvider;

  private final Provider<NewsFacade> newsFacadeProvider;

  /**
   * The asserts run only when the JVM has assertions enabled.
   */
  public UpdateNews_MembersInjector(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider, 
      Provider<StartupManager> startupManagerProvider, 
      Provider<McDonaldsService> serviceProvider, 
      Provider<NewsFacade> newsFacadeProvider) {  assert taskErrorInternetConnectionProvider != null;
    this.taskErrorInternetConnectionProvider = taskErrorInternetConnectionProvider;  assert startupManagerProvider != null;
    this.startupManagerProvider = startupManagerProvider;  assert serviceProvider != null;
    this.serviceProvider = serviceProvider;  assert newsFacadeProvider != null;
    this.newsFacadeProvider = newsFacadeProvider;
  }

  public static MembersInjector<UpdateNews> create(
      Provider<TaskErrorInternetConnection> taskErrorInternetConnectionProvider, 
      Provider<StartupManager> startupManagerProvider, 
      Provider<McDonaldsService> serviceProvider, 
      Provider<NewsFacade> newsFacadeProvider) {  
      return new UpdateNews_MembersInjector(taskErrorInternetConnectionProvider, startupManagerProvider, serviceProvider, newsFacadeProvider);
  }

  @Override
  public void injectMembers(UpdateNews instance) {
    // A null instance is rejected at once rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is set first through TaskBase's injector, then the subclass fields.
    TaskBase_MembersInjector.injectTaskErrorInternetConnection(instance, taskErrorInternetConnectionProvider);
    // These fields have no access modifier, so this class must stay in UpdateNews's package; get()
    // is called again on every injection.
    instance.startupManager = startupManagerProvider.get();
    instance.service = serviceProvider.get();
    instance.newsFacade = newsFacadeProvider.get();
  }

  /**
   * Static setters fill one field from a provider without needing an injector instance.
   */
  public static void injectStartupManager(UpdateNews instance, Provider<StartupManager> startupManagerProvider) {
    instance.startupManager = startupManagerProvider.get();
  }

  public static void injectService(UpdateNews instance, Provider<McDonaldsService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectNewsFacade(UpdateNews instance, Provider<NewsFacade> newsFacadeProvider) {
    instance.newsFacade = newsFacadeProvider.get();
  }
}
