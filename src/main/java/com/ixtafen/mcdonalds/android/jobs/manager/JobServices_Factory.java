/*
 * Dagger factory for JobServices. get() constructs it with the JobManager from its provider, then
 * runs the members injector to set the context field before returning the same instance.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import com.evernote.android.job.JobManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JobServices_Factory implements Factory<JobServices> {
  private final MembersInjector<JobServices> jobServicesMembersInjector;

  private final Provider<JobManager> jobManagerProvider;

  public JobServices_Factory(
      MembersInjector<JobServices> jobServicesMembersInjector,
      Provider<JobManager> jobManagerProvider) {
    assert jobServicesMembersInjector != null;
    this.jobServicesMembersInjector = jobServicesMembersInjector;
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public JobServices get() {
    // Without this step the context field would stay null, because the constructor only takes the
    // JobManager.
    return MembersInjectors.injectMembers(
        jobServicesMembersInjector, new JobServices(jobManagerProvider.get()));
  }

  public static Factory<JobServices> create(
      MembersInjector<JobServices> jobServicesMembersInjector,
      Provider<JobManager> jobManagerProvider) {
    return new JobServices_Factory(jobServicesMembersInjector, jobManagerProvider);
  }
}
