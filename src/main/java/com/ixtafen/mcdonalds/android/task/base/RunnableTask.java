/*
 * Wraps a callback as a task: processTask runs the callback and reports success, or reports
 * failure with any exception it throws. With no callback the task simply succeeds, and injection
 * does nothing here.
 */
package com.ixtafen.mcdonalds.android.task.base;

import android.content.Context;

import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class RunnableTask extends TaskBase {
    private String name = null;
    private RunnableTaskInterface runnableTaskInterface = null;

    public RunnableTask(Context context,boolean required, String name, RunnableTaskInterface runnableTaskInterface) {
        super(context,required);
        this.name = name;
        this.runnableTaskInterface = runnableTaskInterface;
    }

    @Override
    protected void inject(AppComponent appComponent) {
    }

    /**
     * The work the task runs; any exception it throws is passed to finishFailed instead of
     * escaping.
     */
    public interface RunnableTaskInterface {
        void execute() throws Exception;
    }

    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected void processTask() {
        if (runnableTaskInterface != null) {
            try {
                runnableTaskInterface.execute();
                finishSucces();
            } catch (Exception e) {
                finishFailed(e);
            }
        } else {
            finishSucces();
        }
    }
}
