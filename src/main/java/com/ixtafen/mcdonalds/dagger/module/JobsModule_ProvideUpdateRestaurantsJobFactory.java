/*
 * Makes a Job for Dagger from an UpdateRestaurantsJob. The module and job provider stored at
 * construction serve every get(), which builds anew each time, and the static proxy calls the
 * module method for a job the caller already holds.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided
 * UpdateRestaurantsJob into a Job.
 */
public final class JobsModule_ProvideUpdateRestaurantsJobFactory implements Factory<Job> {
  private final JobsModule module;

  /**
   * Asked for a fresh value on each get(); whether that is a new UpdateRestaurantsJob each time
   * depends on the provider.
   */
  private final Provider<UpdateRestaurantsJob> jobProvider;

  public JobsModule_ProvideUpdateRestaurantsJobFactory(
      JobsModule module, Provider<UpdateRestaurantsJob> jobProvider) {
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    // Rejects a null result with NullPointerException and this message, so callers of get() never
    // receive null.
    return Preconditions.checkNotNull(
        module.provideUpdateRestaurantsJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateRestaurantsJob> jobProvider) {
    return new JobsModule_ProvideUpdateRestaurantsJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateRestaurantsJob(UpdateRestaurantsJob)}. */
  public static Job proxyProvideUpdateRestaurantsJob(
      JobsModule instance, UpdateRestaurantsJob job) {
    return instance.provideUpdateRestaurantsJob(job);
  }
}
