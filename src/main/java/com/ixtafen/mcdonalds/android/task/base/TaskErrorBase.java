/*
 * Collects tasks to rerun after an error and reruns them through the shared TaskManager.
 * Construction registers the object as a force listener; each success the manager reports removes
 * the first listed task with the same name, ignoring case, and failures leave the list unchanged.
 * processTask queues every listed task and starts the manager only once, until finish clears the
 * flag and unregisters the listener.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskErrorBase implements TaskManager.OnFinishTaskForceListener {

    List<TaskBase> taskBaseList = new ArrayList<>();

    protected TaskErrorBase(Context context) {
        TaskManager.getInstance().addOnFinishTaskRorceListener(this);
        inject(MDApplication.getApplicationComponent(context));
    }

    private boolean isProcessing = false;

    protected abstract void inject(AppComponent appComponent);

    public void addTaskBaseList(TaskBase taskBase) {
        // contains relies on TaskBase.equals, so a task whose name is already listed, ignoring
        // case, is not added again.
        if (!taskBaseList.contains(taskBase))
            taskBaseList.add(taskBase);
    }

    private void deleteTaskBase(TaskBase taskBaseList) {
        for (TaskBase taskBase : this.taskBaseList) {
            if (taskBase.getTaskName().compareToIgnoreCase(taskBaseList.getTaskName()) == 0) {
                this.taskBaseList.remove(taskBase);
                break;
            }
        }
    }

    public void finish() {
        isProcessing = false;
        TaskManager.getInstance().removeOnFinishTaskRorceListener(this);
    }

    @Override
    public void OnFinishSuccedTask(TaskBase parent) {
        deleteTaskBase(parent);
    }

    @Override
    public void OnFinishFailedTask(TaskBase parent) {
    }

    public void processTask() {
        if (isProcessing == false) {
            isProcessing = true;
            for (TaskBase taskBase : taskBaseList) {
                TaskManager.getInstance().addTask(taskBase);
            }
            TaskManager.getInstance().start();

        }
    }
}
