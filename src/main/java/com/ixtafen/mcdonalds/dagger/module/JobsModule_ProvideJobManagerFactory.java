/*
 * Dagger factory that takes an MDJobCreator from its provider and passes it to
 * JobsModule.provideJobManager. The factory keeps no instance: every get() calls the module anew,
 * which creates a manager and registers the creator again. Keeping a single manager is left to
 * whatever caches this factory's result.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.JobManager;
import com.ixtafen.mcdonalds.android.jobs.manager.MDJobCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the JobManager that creates the app's jobs through MDJobCreator.
 */
public final class JobsModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final JobsModule module;

  private final Provider<MDJobCreator> jobCreatorProvider;

  public JobsModule_ProvideJobManagerFactory(
      JobsModule module, Provider<MDJobCreator> jobCreatorProvider) {
    assert module != null;
    this.module = module;
    // These asserts only run when assertions are enabled. Otherwise null arguments are stored and
    // fail later, in get().
    assert jobCreatorProvider != null;
    this.jobCreatorProvider = jobCreatorProvider;
  }

  @Override
  public JobManager get() {
    // The creator is taken from its provider on every call. A null JobManager from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideJobManager(jobCreatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(
      JobsModule module, Provider<MDJobCreator> jobCreatorProvider) {
    return new JobsModule_ProvideJobManagerFactory(module, jobCreatorProvider);
  }

  /** Proxies {@link JobsModule#provideJobManager(MDJobCreator)}. */
  public static JobManager proxyProvideJobManager(JobsModule instance, MDJobCreator jobCreator) {
    return instance.provideJobManager(jobCreator);
  }
}
