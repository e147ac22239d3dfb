/*
 * Lets Dagger obtain a Job built around an UpdateProductsJob: the constructor and create keep the
 * module and the job provider, and get() combines them on request. The static proxy skips the
 * provider and the null check.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateProductsJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided UpdateProductsJob
 * into a Job.
 */
public final class JobsModule_ProvideUpdateProductsJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateProductsJob> jobProvider;

  public JobsModule_ProvideUpdateProductsJobFactory(
      JobsModule module, Provider<UpdateProductsJob> jobProvider) {
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  /**
   * Runs jobProvider.get() first and then the module method, with no cached result, so two calls
   * yield two module calls; a null return throws NullPointerException.
   */
  @Override
  public Job get() {
    return Preconditions.checkNotNull(
        module.provideUpdateProductsJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(JobsModule module, Provider<UpdateProductsJob> jobProvider) {
    return new JobsModule_ProvideUpdateProductsJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateProductsJob(UpdateProductsJob)}. */
  public static Job proxyProvideUpdateProductsJob(JobsModule instance, UpdateProductsJob job) {
    return instance.provideUpdateProductsJob(job);
  }
}
