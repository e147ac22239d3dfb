/*
 * One shared single-thread executor runs every attached task, in the order in which attachTask is
 * called.
 */
package com.ixtafen.mcdonalds.android.task.simpleclient;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs download tasks one after another on a background thread, each task before its children.
 */
public class SimpleTaskClient {

    public static final SimpleTaskClient sharedInstance = new SimpleTaskClient();

    /**
     * With a single thread, a task and all of its children finish before the next attached task
     * begins.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private SimpleTaskClient() {
    }

    public void attachTask(XMLLoyaltyDownloadTask task, Context context) {
        executor.execute(task);
    }
}
