/*
 * Adapts the JobsModule method UpdateRestaurantsDistanceJob into a Dagger Factory of Job. Each
 * get() pulls a fresh UpdateRestaurantsDistanceJob from jobProvider, hands it to the module, and
 * refuses a null result.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateRestaurantsDistanceJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobsModule_UpdateRestaurantsDistanceJobFactory
    implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateRestaurantsDistanceJob> jobProvider;

  public JobsModule_UpdateRestaurantsDistanceJobFactory(
      JobsModule module, Provider<UpdateRestaurantsDistanceJob> jobProvider) {
    // Assertions run only when enabled, so with them off a null module or provider is stored here
    // and fails later, at the first get().
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  @Override
  public Job get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.UpdateRestaurantsDistanceJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(
      JobsModule module, Provider<UpdateRestaurantsDistanceJob> jobProvider) {
    return new JobsModule_UpdateRestaurantsDistanceJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#UpdateRestaurantsDistanceJob(UpdateRestaurantsDistanceJob)}. */
  public static Job proxyUpdateRestaurantsDistanceJob(
      JobsModule instance, UpdateRestaurantsDistanceJob job) {
    // Skips the null check that get() applies, so a null from the module passes straight through
    // to the caller.
    return instance.UpdateRestaurantsDistanceJob(job);
  }
}
