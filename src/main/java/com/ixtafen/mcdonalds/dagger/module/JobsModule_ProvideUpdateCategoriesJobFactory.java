/*
 * Dagger factory for the categories entry of the tag-to-Job map. Its get() takes an
 * UpdateCategoriesJob from its provider and passes it through
 * JobsModule.provideUpdateCategoriesJob, which returns that same object as a Job.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateCategoriesJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateCategoriesJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateCategoriesJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateCategoriesJob> jobProvider;

  public JobsModule_ProvideUpdateCategoriesJobFactory(
      JobsModule module, Provider<UpdateCategoriesJob> jobProvider) {
    // These asserts only run when assertions are enabled. Otherwise null arguments are stored and
    // fail later, in get().
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    // The job is taken from the provider on every call, so each get() may yield a new job unless
    // that binding is scoped. A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateCategoriesJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateCategoriesJob> jobProvider) {
    return new JobsModule_ProvideUpdateCategoriesJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateCategoriesJob(UpdateCategoriesJob)}. */
  public static Job proxyProvideUpdateCategoriesJob(JobsModule instance, UpdateCategoriesJob job) {
    // The null check made in get() is skipped here.
    return instance.provideUpdateCategoriesJob(job);
  }
}
