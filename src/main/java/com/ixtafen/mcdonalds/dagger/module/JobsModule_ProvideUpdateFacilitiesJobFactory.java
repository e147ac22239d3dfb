/*
 * Gives Dagger a Job made from an UpdateFacilitiesJob by pairing the stored JobsModule with a
 * provider of the job. get() repeats that pairing on every request, and the static proxy calls the
 * module method directly for a caller that already has the job.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateFacilitiesJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateFacilitiesJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateFacilitiesJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateFacilitiesJob> jobProvider;

  public JobsModule_ProvideUpdateFacilitiesJobFactory(
      JobsModule module, Provider<UpdateFacilitiesJob> jobProvider) {
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideUpdateFacilitiesJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateFacilitiesJob> jobProvider) {
    return new JobsModule_ProvideUpdateFacilitiesJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateFacilitiesJob(UpdateFacilitiesJob)}. */
  public static Job proxyProvideUpdateFacilitiesJob(JobsModule instance, UpdateFacilitiesJob job) {
    // Unlike get(), this passes on whatever the module returns, null included.
    return instance.provideUpdateFacilitiesJob(job);
  }
}
