/*
 * Hands Dagger a Job made from an UpdateExtrasJob. The module and provider stored at construction
 * are used again on every get(). The static proxy does the same work for a caller that already
 * holds both the job and the module.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateExtrasJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateExtrasJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateExtrasJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateExtrasJob> jobProvider;

  public JobsModule_ProvideUpdateExtrasJobFactory(
      JobsModule module, Provider<UpdateExtrasJob> jobProvider) {
    // An assert runs only when assertions are enabled; otherwise a null module or provider is
    // stored as it is and fails later, inside get().
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  /**
   * No caching: every call builds a new value.
   */
  @Override
  public Job get() {
    return Preconditions.checkNotNull(
        module.provideUpdateExtrasJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateExtrasJob> jobProvider) {
    return new JobsModule_ProvideUpdateExtrasJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateExtrasJob(UpdateExtrasJob)}. */
  public static Job proxyProvideUpdateExtrasJob(JobsModule instance, UpdateExtrasJob job) {
    return instance.provideUpdateExtrasJob(job);
  }
}
