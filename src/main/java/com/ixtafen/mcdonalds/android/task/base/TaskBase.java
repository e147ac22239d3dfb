/*
 * Base for a unit of work that the task manager runs. execute records the start time, marks the
 * task RUNNING and, when needUpdate allows, calls the subclass's processTask. That work must end
 * by calling finishSucces or finishFailed, which log the elapsed seconds and notify the one finish
 * listener. A success also stores the current time in shared preferences under the task name, and
 * getLastTimeSuccesExecuted reads it back. Dependents are kept by name so the manager can queue
 * them right after this task.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.HashMap;

import javax.inject.Inject;

public abstract class TaskBase {
    private static final String TAG = "TASK";
    /**
     * Dependents keyed by task name, so adding a second dependent with the same name replaces the
     * first.
     */
    HashMap<String, TaskBase> taskBaseDependt = new HashMap<>();

    public State state;

    public static final String LAST_TIME_FILE = "lasttimeTask";

    public Context context;

    @Inject
    protected TaskErrorInternetConnection taskErrorInternetConnection;

    /**
     * The manager overwrites this when the task is added, and forces BLOCKING on any task that has
     * dependents.
     */
    ExecutionMode executionMode = ExecutionMode.BLOCKING;
    /**
     * Counts this task if required plus each required dependent added; a required task with two
     * required dependents gives 3.
     */
    private int taskRequired = 0;
    public boolean required;
    private long startingTimeInterval;

    protected TaskBase(Context context, boolean required) {
        this.context = context;
        this.required = required;
        if (required)
            taskRequired++;
        inject(MDApplication.getApplicationComponent(context));
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public Context getContext() {
        return context;
    }

    public enum ExecutionMode {
        BLOCKING,
        NON_BLOCKING
    }


    /**
     * Any Throwable escaping processTask goes to finishFailed, so the listener still hears of the
     * failure.
     */
    public void execute() {
        startingTimeInterval = System.currentTimeMillis();
        state = State.RUNNING;

        if (needUpdate())
            try {
                processTask();
            } catch (Throwable e) {
                finishFailed(e);
            }
        else
            finishWithoutProcess();

    }

    /**
     * Subclasses return false to skip processTask; the task is then reported as a success, but its
     * stored success time is left unchanged.
     */
    protected boolean needUpdate() {
        return true;
    }

    public HashMap<String, TaskBase> getTaskdependent() {
        return taskBaseDependt;
    }

    public void addTaskdependent(TaskBase taskdependent) {
        taskBaseDependt.put(taskdependent.getTaskName(), taskdependent);
        if (taskdependent.isRequired())
            taskRequired++;
    }

    public int getTaskRequired() {
        return taskRequired;
    }

    protected abstract void inject(AppComponent appComponent);

    public abstract String getTaskName();

    protected abstract void processTask() throws Throwable;


    public enum State {
        WAIT,
        RUNNING,
        SUCCESS,
        FAIL
    }

    public OnTaskFinishedListener onTaskFinishedListener;

    public interface OnTaskFinishedListener {
        void onTaskSuccess(TaskBase taskBase);

        void onTaskFailed(TaskBase taskBase);
    }

    public OnTaskFinishedListener getOnTaskFinishedListener() {
        return onTaskFinishedListener;
    }

    public void setOnTaskFinishedListener(OnTaskFinishedListener onTaskFinishedListener) {
        this.onTaskFinishedListener = onTaskFinishedListener;
    }

    protected void processError(Throwable ex) {

    }

    /**
     * The time is stored before notifying, so a listener reading getLastTimeSuccesExecuted already
     * sees the new value.
     */
    public void finishSucces() {
        Log.v(TAG, "Finished task (" + ((System.currentTimeMillis() - startingTimeInterval) / 1000.0) + " sec) : '" + getTaskName() + "' successfull");
        setLastTimeSuccesExecuted(System.currentTimeMillis());

        if (onTaskFinishedListener != null)
            onTaskFinishedListener.onTaskSuccess(this);
    }

    private void finishWithoutProcess() {
        Log.v(TAG, "Finished task (" + ((System.currentTimeMillis() - startingTimeInterval) / 1000.0) + " sec) : '" + getTaskName() + "' without processing");
        if (onTaskFinishedListener != null)
            onTaskFinishedListener.onTaskSuccess(this);
    }

    public void finishFailed(Throwable exception) {
        Log.v(TAG, "Finished task (" + ((System.currentTimeMillis() - startingTimeInterval) / 1000.0) + " sec): '" + getTaskName() + "' failed with exception : " + exception);
        processError(exception);

        if (onTaskFinishedListener != null)
            onTaskFinishedListener.onTaskFailed(this);
    }

    private void setLastTimeSuccesExecuted(final long lastTimeSuccesExecuted) {
        SharedPreferences prefs = context.getSharedPreferences(LAST_TIME_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(getTaskName(), lastTimeSuccesExecuted);
        e.commit();
    }

    /**
     * Returns -1 when no success time has been stored for this task name.
     */
    public long getLastTimeSuccesExecuted() {
        SharedPreferences prefs = context.getSharedPreferences(LAST_TIME_FILE, Context.MODE_PRIVATE);
        return prefs.getLong(getTaskName(), -1);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskBase)) return false;
        final TaskBase taskBase = (TaskBase) o;
        // Equality is by task name, ignoring case, so the error handler's list treats same-named
        // tasks as one.
        return this.getTaskName().equalsIgnoreCase(taskBase.getTaskName());
    }
}
