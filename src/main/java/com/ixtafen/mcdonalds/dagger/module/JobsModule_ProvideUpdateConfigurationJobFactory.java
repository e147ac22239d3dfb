/*
 * Supplies Dagger with a Job built from an UpdateConfigurationJob. The constructor or create
 * stores the module and the job provider, and get() builds a value on demand from both. The static
 * proxy reaches the same module method without any provider.
 */
package com.ixtafen.mcdonalds.dagger.module;

import com.evernote.android.job.Job;
import com.ixtafen.mcdonalds.android.jobs.UpdateConfigurationJob;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Job binding: each get() asks the module to turn the provided
 * UpdateConfigurationJob into a Job.
 */
public final class JobsModule_ProvideUpdateConfigurationJobFactory implements Factory<Job> {
  private final JobsModule module;

  private final Provider<UpdateConfigurationJob> jobProvider;

  public JobsModule_ProvideUpdateConfigurationJobFactory(
      JobsModule module, Provider<UpdateConfigurationJob> jobProvider) {
    assert module != null;
    this.module = module;
    assert jobProvider != null;
    this.jobProvider = jobProvider;
  }

  /**
   * Nothing is cached here: each call takes a new value from jobProvider and calls the module
   * again, and a null result throws NullPointerException carrying the message below.
   */
  @Override
  public Job get() {
    return Preconditions.checkNotNull(
        module.provideUpdateConfigurationJob(jobProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Job> create(
      JobsModule module, Provider<UpdateConfigurationJob> jobProvider) {
    return new JobsModule_ProvideUpdateConfigurationJobFactory(module, jobProvider);
  }

  /** Proxies {@link JobsModule#provideUpdateConfigurationJob(UpdateConfigurationJob)}. */
  public static Job proxyProvideUpdateConfigurationJob(
      JobsModule instance, UpdateConfigurationJob job) {
    return instance.provideUpdateConfigurationJob(job);
  }
}
