/*
 * Runs as a task that finishes successfully once its synchronous steps are done; VMob
 * initialisation and the beacon scanner start complete later through callbacks and do not change
 * the task's result. When VMob.init succeeds, startBeaconsScanner fetches the SDK configuration's
 * extended data and passes two values from it to BeaconsScannerService. processError hands only
 * ServerApiException failures to taskErrorInternetConnection.
 */
package com.ixtafen.mcdonalds.android.task;

import android.content.Context;
import android.content.Intent;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.util.Utils;

import com.facebook.appevents.AppEventsLogger;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.DeviceAccountManager;
import com.ixtafen.mcdonalds.android.models.account.MDCredentials;
import com.ixtafen.mcdonalds.android.picto.BeaconsScannerService;
import com.ixtafen.mcdonalds.android.task.base.TaskBase;
import com.ixtafen.mcdonalds.android.utility.StringUtility;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Passes the stored device credentials to VMob, initialises VMob if it is not
 * initialised yet and sets the encrypted device id as the Facebook SDK user id.
 */

public class InitVMobSDK extends TaskBase {

    @Inject
    DeviceAccountManager deviceAccountManager;

    public InitVMobSDK(Context context) {
        super(context, true);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public String getTaskName() {
        return "Update VMob login";
    }

    @Override
    protected void processTask() {

        MDCredentials credentials = deviceAccountManager.getDeviceCredentials();
        // Invalid credentials leave whatever the SDK already holds unchanged.
        if (credentials.isValid()) {
            Utils.setDeviceUsername(credentials.getUserName());
            Utils.setDevicePassword(credentials.getPassword());
        }

        VMob.InitStatus status = VMob.getInitStatus();
        // Skipped while init is running or done, so repeated runs start no second init; in that
        // case the beacon scanner is not started from this task.
        if (status != VMob.InitStatus.SUCCESS && status != VMob.InitStatus.IN_PROGRESS) {
            VMob.init((MDApplication)context.getApplicationContext(), new VMob.ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    startBeaconsScanner();
                }

                @Override
                public void onFailure(VMobException e) {
                }
            });
        }
        // Runs without waiting for init to finish.
        AppEventsLogger.setUserID(Utils.getEncryptedDeviceId());
        finishSucces();
    }

    /**
     * Starts the beacon scanning service with the beacon UUIDs and the notification text that the
     * SDK's configuration carries in its extended data.
     */
    private void startBeaconsScanner() {
        VMob.getInstance().getConfigurationManager().getExtendedData(new VMob.ResultCallback<String>() {
            @Override
            public void onSuccess(String extendedData) {
                // Looked up with the service's extra names as keys; a missing key yields null, and
                // a null or empty UUID list makes the service stop itself.
                HashMap<String, String> values = StringUtility.parseExtendedData(extendedData);
                context.startService(new Intent(context, BeaconsScannerService.class)
                        .putExtra(BeaconsScannerService.EXTRA_BEACONS_UUIDS, values.get(BeaconsScannerService.EXTRA_BEACONS_UUIDS))
                        .putExtra(BeaconsScannerService.EXTRA_BEACONS_DESCRIPTION, values.get(BeaconsScannerService.EXTRA_BEACONS_DESCRIPTION)));
            }

            // No service is started when the configuration cannot be read.
            @Override
            public void onFailure(VMobException e) {
            }
        });
    }

    @Override
    public void processError(Throwable ex) {
        // Other error types add nothing to taskErrorInternetConnection.
        if (ex instanceof ServerApiException) {
            taskErrorInternetConnection.addTaskBaseList(this);
        }
    }
}
