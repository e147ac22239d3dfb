/*
 * Dagger factory for the assortment entry of the tag-to-Job map. Its get() takes an
 * UpdateAssortmentJob from its provider and passes it through
 * JobsModule.provideUpdateAssortmentJob, which returns that same object as a Job.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateAssortmentJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateAssortmentJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateAssortmentJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateAssortmentJob> jobProvider;

  public JobsModule_ProvideUpdateAssortmentJobFactory(
      JobsModule module, Provider<UpdateAssortmentJob> jobProvider) {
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
        module.provideUpdateAssortmentJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateAssortmentJob> jobProvider) {
    return new JobsModule_ProvideUpdateAssortmentJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateAssortmentJob(UpdateAssortmentJob)}. */
  public static Job proxyProvideUpdateAssortmentJob(JobsModule instance, UpdateAssortmentJob job) {
    // The null check made in get() is skipped here.
    return instance.provideUpdateAssortmentJob(job);
  }
}
