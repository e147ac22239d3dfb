/*
 * Runs a task that asks the account manager's GCM handler to update its registration. The
 * callback's success flag decides whether the task finishes as succeeded or as failed, with the
 * callback's exception passed on when it fails. Errors are handed to taskErrorInternetConnection.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdateGCM extends TaskBase {

    /**
     * The "account_manager" qualifier picks which AccountManager binding the component injects
     * here.
     */
    @Inject
    @Named("account_manager")
    AccountManager accountManager;

    public UpdateGCM(Context context, boolean highPriority) {
        super(context, highPriority);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName(){
        return "Update GCM";
    }

    @Override
    protected void processTask() {
        accountManager.getGcmHandler().updateRegistration(new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception exception) {
                // Either branch ends the task, so it stays open until updateRegistration calls
                // back.
                if(success)
                    finishSucces();
                else
                    finishFailed(exception);
            }
        });
    }

    @Override
    public void processError(Throwable throwable) {
        taskErrorInternetConnection.addTaskBaseList(this);
    }
}
