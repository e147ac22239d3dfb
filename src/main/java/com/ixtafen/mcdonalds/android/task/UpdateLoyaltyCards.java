/*
 * Runs a task that fetches loyalty cards through loyaltyCardManager. On success it stores the
 * returned list through the same manager and then finishes; on failure it finishes as failed with
 * the callback's exception. Errors are handed to taskErrorInternetConnection.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * task to fetch the loyalty cards and store them locally
 */
public class UpdateLoyaltyCards extends TaskBase {

    @Inject
    LoyaltyCardManager loyaltyCardManager;

    public UpdateLoyaltyCards(Context context, boolean highPriority) {
        super(context, highPriority);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Update Loyalty cards";
    }

    @Override
    protected void processTask() {

        loyaltyCardManager.updateLoyaltyCard(new MDCallback.SuccessObjectException<List<LoyaltyCard>>() {
            @Override
            public void completion(boolean success, List<LoyaltyCard> loyaltyCards, Exception exception) {
                // Storing comes before finishSucces, so the cards are inserted by the time the
                // task reports success; a failed fetch stores nothing.
                if(success) {
                    loyaltyCardManager.insertLoyaltyCard(loyaltyCards);
                    finishSucces();
                }
                else
                    finishFailed(exception);
            }
        });
    }

    @Override
    public void processError(Throwable throwable) {
        // Errors go to the shared taskErrorInternetConnection list; the task is not ended here.
        taskErrorInternetConnection.addTaskBaseList(this);
    }
}
