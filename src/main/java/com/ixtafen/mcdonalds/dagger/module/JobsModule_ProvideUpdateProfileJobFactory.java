/*
 * Wraps JobsModule's UpdateProfileJob method as a Dagger Factory<Job>. The module and the job
 * provider are stored once and then used by every get(), while the static proxy serves callers
 * that already have the job in hand.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateProfileJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateProfileJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateProfileJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateProfileJob> jobProvider;

  public JobsModule_ProvideUpdateProfileJobFactory(
      JobsModule module, Provider<UpdateProfileJob> jobProvider) {
    // These asserts check only when assertions are enabled, so otherwise null arguments pass
    // through unnoticed until get().
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    return Preconditions.checkNotNull(
        module.provideUpdateProfileJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateProfileJob> jobProvider) {
    return new JobsModule_ProvideUpdateProfileJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateProfileJob(UpdateProfileJob)}. */
  public static Job proxyProvideUpdateProfileJob(JobsModule instance, UpdateProfileJob job) {
    // Calls the module straight away, with no provider and no null check on the result.
    return instance.provideUpdateProfileJob(job);
  }
}
