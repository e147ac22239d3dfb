/*
 * Reacts to connectivity broadcasts by checking whether a Wi-Fi or mobile network is available,
 * then reports the result inside the app. When either is available it runs the internet-connection
 * error task taken from the application component. In both cases it sends a local CONNECTION_STATE
 * intent whose state extra is ON or OFF.
 */
package com.ixtafen.mcdonalds.android.broadcast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.MDGCMHandler;
import com.ixtafen.mcdonalds.android.task.base.TaskErrorInternetConnection;

/**
 * NetworkAvailable BroadcastReceiver implementation
 */
public class NetworkChangeReceiver extends MDGCMHandler.BroadcastReceiver {
    /**
     * Action name, extra key and extra values of the local broadcast that onReceive sends.
     */
    public static String intentName = "CONNECTION_STATE";
    public static String keyData = "state";
    public static String valueOn = "ON";
    public static String valueOff = "OFF";

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        ConnectivityManager connMgr = (ConnectivityManager)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        TaskErrorInternetConnection taskErrorInternetConnection = MDApplication.getApplicationComponent(ctx).taskErrorInternetConnection();

        Intent intentSend = new Intent(intentName);

        // Either network being available counts as online; getNetworkInfo can return null for a
        // network type the device lacks, hence the null checks.
        if ((wifiNetInfo != null && wifiNetInfo.isAvailable()) ||
                (mobileNetInfo != null && mobileNetInfo.isAvailable())) {

            processOnline(taskErrorInternetConnection);
            intentSend.putExtra(keyData, valueOn);
        }
        else {
            processOffline();
            intentSend.putExtra(keyData, valueOff);
        }

        // LocalBroadcastManager delivers only to receivers registered within this app's process.
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intentSend);
    }

    /**
     * Process all events for online state
     */
    private void processOnline(TaskErrorInternetConnection taskErrorInternetConnection) {
        taskErrorInternetConnection.processTask();
    }

    /**
     * Process all events for offline state
     */
    private void processOffline() {
    }
}
