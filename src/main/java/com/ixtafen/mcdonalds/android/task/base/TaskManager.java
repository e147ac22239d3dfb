/*
 * Runs tasks in order through one shared instance. Callers add tasks and then start with a
 * context; start moves those tasks and their dependents into a pending queue and runs them until
 * it executes a BLOCKING task. That task's finish callback then resumes the queue. Each finish
 * sets the task's state, notifies the force listeners and the all-tasks listener, and checks
 * whether any required task is still pending. forceTask runs a single task outside the queue.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class TaskManager implements TaskBase.OnTaskFinishedListener {
    public List<TaskBase> taskBaseList = new ArrayList<>();
    private OnFinishAllTasksListener onFinishTaskListener;
    private List<OnFinishTaskForceListener> onFinishTaskRorceListeners = new ArrayList<>();
    private Queue<TaskBase> pendingTasks = new ArrayDeque<>();
    private Context context;
    /**
     * Starts true; start clears it and updateRequired sets it again once no required task is
     * pending, so OnFinishAllTask fires once per start.
     */
    boolean finishedRequiredTasks = true;


    static TaskManager me;

    public static TaskManager getInstance() {
        if (me == null) {
            me = new TaskManager();
        }
        return me;
    }

    public void addTask(TaskBase parent) {
        addTask(parent, TaskBase.ExecutionMode.BLOCKING);
    }

    /**
     * This only lists the task; nothing runs until start, and generatePendingTasks may still
     * switch it to BLOCKING.
     */
    public void addTask(TaskBase parent,
                        TaskBase.ExecutionMode executionMode) {
        parent.executionMode = executionMode;
        taskBaseList.add(parent);
    }

    public void setOnFinishTaskListener(
            OnFinishAllTasksListener onFinishTaskListener) {
        this.onFinishTaskListener = onFinishTaskListener;
    }

    public void addOnFinishTaskRorceListener(
            OnFinishTaskForceListener onFinishTaskRorceListener) {
        onFinishTaskRorceListeners.add(onFinishTaskRorceListener);
    }

    public void removeOnFinishTaskRorceListener(
            OnFinishTaskForceListener onFinishTaskRorceListener) {
        onFinishTaskRorceListeners.remove(onFinishTaskRorceListener);
    }

    public void start(final Context context) {
        this.context = context;
        start();
    }

    public void start() {

        if (context != null) {
            // The queue takes over the added tasks, so a later start queues only those added since.
            pendingTasks.addAll(generatePendingTasks());
            taskBaseList.clear();
            finishedRequiredTasks = false;
            continueTasks(context, pendingTasks);
        }
    }

    /**
     * Each task is queued before its dependents, so A with dependents B and C, then D, gives A, B,
     * C, D. A task with dependents becomes BLOCKING so its dependents wait for it. Dependents of
     * dependents are not expanded.
     */
    private Queue<TaskBase> generatePendingTasks() {
        Queue<TaskBase> pendingTasks = new ArrayDeque<>();
        for (TaskBase task : taskBaseList) {
            pendingTasks.add(task);

            Collection<? extends TaskBase> dependentTasks = task.taskBaseDependt.values();
            if (dependentTasks.size() > 0) {
                task.executionMode = TaskBase.ExecutionMode.BLOCKING;

                for (TaskBase taskBase : dependentTasks)
                    pendingTasks.add(taskBase);
            }
        }

        return pendingTasks;
    }

    /**
     * Non-blocking tasks run one after another in this loop, and a blocking task stops it until
     * its finish callback calls back here. A task that finishes inside execute re-enters this
     * method before the loop breaks.
     */
    private void continueTasks(final Context context, final Queue<TaskBase> pendingTasks) {
        while (!pendingTasks.isEmpty()) {
            TaskBase taskBase = pendingTasks.remove();
            taskBase.setOnTaskFinishedListener(this);
            taskBase.execute();
            if (taskBase.executionMode == TaskBase.ExecutionMode.BLOCKING)
                break;
        }

    }


    @Override
    public void onTaskSuccess(TaskBase parent) {
        parent.state = TaskBase.State.SUCCESS;
        // Iterating a copy lets a listener unregister itself during the callback without a
        // ConcurrentModificationException.
        for (OnFinishTaskForceListener listener : new ArrayList<>(onFinishTaskRorceListeners))
            listener.OnFinishSuccedTask(parent);
        // The all-tasks listener gets per-task callbacks only if it also implements OnFinishTaskListener.
        if (onFinishTaskListener != null && onFinishTaskListener instanceof OnFinishTaskListener)
            ((OnFinishTaskListener) onFinishTaskListener).OnFinishSuccedTask(parent);
        updateRequired();
        continueTasks(context, pendingTasks);
    }

    /**
     * Only the pending queue is checked, so running tasks no longer count; if only optional tasks
     * are left, OnFinishAllTask fires even though they still run.
     */
    private void updateRequired() {
        boolean finish = true;
        for (TaskBase taskBase : pendingTasks) {
            if (taskBase.isRequired()) {
                finish = false;
                break;
            }
        }
        if (finish && !finishedRequiredTasks) {
            finishedRequiredTasks = true;
            if (onFinishTaskListener != null)
                onFinishTaskListener.OnFinishAllTask();
        }
    }

    @Override
    public void onTaskFailed(final TaskBase parent) {
        parent.state = TaskBase.State.FAIL;
        for (OnFinishTaskForceListener listener : new ArrayList<>(onFinishTaskRorceListeners))
            listener.OnFinishFailedTask(parent);
        if (onFinishTaskListener != null && onFinishTaskListener instanceof OnFinishTaskListener)
            ((OnFinishTaskListener) onFinishTaskListener).OnFinishFailedTask(parent);
        updateRequired();
        continueTasks(context, pendingTasks);
    }

    // Returns the top-level task, added since the last start, whose name, or one of whose
    // dependents' names, matches.
    public TaskBase getTaskBase(final String taskname) {
        for (final TaskBase taskBase : taskBaseList) {
            if (taskBase.getTaskName().equalsIgnoreCase(taskname))
                return taskBase;
            for (final TaskBase taskBaseChild : taskBase.getTaskdependent().values()) {
                if (taskBaseChild.getTaskName().equalsIgnoreCase(taskname))
                    return taskBase;
            }
        }
        return null;
    }

    /**
     * Runs the matching top-level task, not the dependent, with the caller's listener in place of
     * the manager's, so the queue does not resume when it finishes. An unknown name does nothing.
     */
    public void forceTask(final String taskname, final TaskBase.OnTaskFinishedListener onTaskFinishedListener) {
        final TaskBase parent = getTaskBase(taskname);
        if (parent != null) {
            parent.setOnTaskFinishedListener(onTaskFinishedListener);
            parent.execute();
        }
    }

    /**
     * Runs the task now with the manager as its listener, so its finish also resumes the pending
     * queue.
     */
    public void forceTask(final TaskBase taskBase) {

        if (taskBase != null) {
            taskBase.setOnTaskFinishedListener(this);
            taskBase.execute();
        }
    }

    public void setContext(Context context) {
        this.context = context;

    }

    public interface OnFinishAllTasksListener {
        void OnFinishAllTask();
    }

    ;

    public interface OnFinishTaskListener extends OnFinishAllTasksListener {
        void OnFinishSuccedTask(TaskBase parent);

        void OnFinishFailedTask(TaskBase parent);
    }

    public interface OnFinishTaskForceListener {
        void OnFinishSuccedTask(TaskBase parent);

        void OnFinishFailedTask(TaskBase parent);
    }
}
