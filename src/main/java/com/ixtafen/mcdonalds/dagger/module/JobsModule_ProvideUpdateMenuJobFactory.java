/*
 * Produces a Job for Dagger by feeding an UpdateMenuJob from the stored provider into the stored
 * JobsModule. get() repeats this on every call, and the static proxy takes an existing job and
 * module instead.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateMenuJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateMenuJob into
 * a Job.
 */
public final class JobsModule_ProvideUpdateMenuJobFactory implements Factory<Job> {
  private final JobsModule module;

  /**
   * Queried once per get(), so each Job may wrap a different UpdateMenuJob if the provider makes
   * new ones.
   */
  private final Provider<UpdateMenuJob> jobProvider;

  public JobsModule_ProvideUpdateMenuJobFactory(
      JobsModule module, Provider<UpdateMenuJob> jobProvider) {
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    return Preconditions.checkNotNull(
        module.provideUpdateMenuJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateMenuJob> jobProvider) {
    return new JobsModule_ProvideUpdateMenuJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateMenuJob(UpdateMenuJob)}. */
  public static Job proxyProvideUpdateMenuJob(JobsModule instance, UpdateMenuJob job) {
    return instance.provideUpdateMenuJob(job);
  }
}
