/*
 * Job factory for the job library. Dagger injects a map from tag to Provider, and create looks the
 * request's tag up in that map.
 */
package com.ixtafen.mcdonalds.android.jobs.manager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Builds the job registered under a request's tag; an unknown tag gives null, which the job
 * manager treats as "not mine".
 */
@Singleton
public class MDJobCreator implements JobCreator {

    @Inject
    Map<String, Provider<Job>> jobs;

    @Inject
    public MDJobCreator() {
    }

    @Override
    public Job create(String tag) {
        // A tag with no entry gives null. A known tag returns whatever its Provider supplies,
        // which may be a new or a scoped instance.
        Provider<Job> job = jobs.get(tag);
        return job == null ? null : job.get();
    }
}
