/*
 * Fills the jobs field of MDJobCreator with a map from string keys to job providers. injectMembers
 * rejects a null instance, while injectJobs performs the same assignment without the check.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import com.evernote.android.job.Job;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MDJobCreator_MembersInjector implements MembersInjector<MDJobCreator> {
  /**
   * Each map value is itself a Provider, so a Job is only built when that entry's get() is called,
   * not when the map is injected.
   */
  private final Provider<Map<String, Provider<Job>>> jobsProvider;

  public MDJobCreator_MembersInjector(Provider<Map<String, Provider<Job>>> jobsProvider) {
    assert jobsProvider != null;
    this.jobsProvider = jobsProvider;
  }

  public static MembersInjector<MDJobCreator> create(Provider<Map<String, Provider<Job>>> jobsProvider) {
    return new MDJobCreator_MembersInjector(jobsProvider);
  }

  @Override
  public void injectMembers(MDJobCreator instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobs = jobsProvider.get();
  }

  public static void injectJobs(
      MDJobCreator instance, Provider<Map<String, Provider<Job>>> jobsProvider) {
    instance.jobs = jobsProvider.get();
  }
}
