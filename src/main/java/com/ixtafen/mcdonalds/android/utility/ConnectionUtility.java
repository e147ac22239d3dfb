/*
 * A process-wide enum singleton that reports network state both by local broadcast and by a
 * delayed callback. init must come first, since every other method uses the stored context.
 * onResume registers the stored receiver and at once broadcasts whether the network is up. onStop
 * unregisters it and drops any pending delayed check.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.ixtafen.mcdonalds.android.broadcast.NetworkChangeReceiver;
import com.ixtafen.mcdonalds.android.managers.account.MDGCMHandler;

import java.util.Timer;
import java.util.TimerTask;

public enum ConnectionUtility {

    instance;

    public interface Listener {

        void onComprobate(boolean isConnected);
    }

    MDGCMHandler.BroadcastReceiver mMessageReceiver;
    Context context;

    public void init(Context context, MDGCMHandler.BroadcastReceiver receiver){
            instance.mMessageReceiver = receiver;
            instance.context = context;
    }

    public void onResume(){
        // Registering before sending lets this receiver get the current state.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, new IntentFilter(NetworkChangeReceiver.intentName));
        Intent intentSend = new Intent(NetworkChangeReceiver.intentName);
        if(instance.isNetworkAvailable()){
            intentSend.putExtra(NetworkChangeReceiver.keyData, NetworkChangeReceiver.valueOn);
        }else{
            intentSend.putExtra(NetworkChangeReceiver.keyData, NetworkChangeReceiver.valueOff);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentSend);
    }

    public void onStop(){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
        cancelInternetCheck();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    Timer timer;
    MyTimerTask myTimerTask;

    public void checkInternetDelay(Listener listener){
        timer = new Timer();
        myTimerTask = new MyTimerTask(listener);
        // A one-shot check after 2000 ms. Timer runs it on its own background thread, so the
        // listener is called off the main thread.
        timer.schedule(myTimerTask, 2000);
    }

    public void cancelInternetCheck(){
        if(timer!=null){
            // Cancelling the Timer discards its pending task, and nulling it makes a second cancel
            // do nothing.
            timer.cancel();
            timer = null;
        }
    }

    class MyTimerTask extends TimerTask {

        Listener listener;

        public MyTimerTask(Listener listener){
            this.listener = listener;
        }

        @Override
        public void run() {
            // With a null listener the scheduled check does nothing.
            if(this.listener!=null){
                listener.onComprobate(isNetworkAvailable());
            }
        }
    }

}
