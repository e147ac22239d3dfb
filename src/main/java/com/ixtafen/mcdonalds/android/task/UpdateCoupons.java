/*
 * Runs as a task that loads coupons through MDCouponManager and reports the outcome from the
 * manager's callback.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.List;

import javax.inject.Inject;

public class UpdateCoupons extends TaskBase {

    @Inject
    MDCouponManager couponManager;

    public UpdateCoupons(Context context, boolean required) {
        // The required flag is passed through to TaskBase unchanged.
        super(context, required);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Update coupons";
    }

    @Override
    protected void processTask() {
        // The coupon list is ignored; success finishes the task, and otherwise the callback's
        // exception is passed to finishFailed.
        couponManager.loadCoupons(new MDCallback.SuccessObjectException<List<MDCoupon>>() {
            @Override
            public void completion(boolean success, List<MDCoupon> object, Exception exception) {
                if (success) {
                    finishSucces();
                } else {
                    finishFailed(exception);
                }
            }
        });
    }

    @Override
    public void processError(Throwable ex) {
        // Any error, whatever its type, is added to taskErrorInternetConnection.
        taskErrorInternetConnection.addTaskBaseList(this);
    }
}
