/*
 * Handles push messaging: it registers with the VMob GCM manager, keeps the returned token, and
 * turns incoming messages into one system notification. The nested BroadcastReceiver is injected
 * on each broadcast and keeps only messages of the plain message type. It passes their extras to
 * didReceiveMessage through the AccountManager's gcmHandler. didReceiveMessage builds an intent
 * that reopens MDSplashScreenActivity with tracking, ID, offer and data extras and posts it under
 * notification ID 1. clearNotifications cancels that same ID.
 */
package com.ixtafen.mcdonalds.android.managers.account;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import co.braviria.sdk.VMob;
import co.braviria.sdk.VMobException;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.activity.MDSplashScreenActivity;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.dagger.scope.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class MDGCMHandler {

    /**
     * Stays null until a registration succeeds, so getGcmToken returns null before then.
     */
    private String gcmToken = null;
    private Context context;
    MDVMobManager vmobManager;

    @Inject MDGCMHandler(@ApplicationContext Context context, @Named("vmob_manager") MDVMobManager vmobManager) {
        this.context = context;
        this.vmobManager = vmobManager;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void updateRegistration(final MDCallback.SuccessException callback) {
        vmobManager.getVMob().getGCMManager().register(new VMob.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.v("GCM TOKEN", s);
                // The token is stored before the callback runs, so code inside the callback
                // already sees the new value from getGcmToken.
                gcmToken = s;
                MDCallback.handleCallback(callback, true, null);
            }

            @Override
            public void onFailure(VMobException e) {
                MDCallback.handleCallback(callback, false, e);
            }
        });
    }

    private void didReceiveMessage(String title, String message, String offerId, String data, String notificationID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(context, MDSplashScreenActivity.class);
        resultIntent.setAction(Intent.ACTION_MAIN);
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher action and category make the tap start the app the way a normal launch
        // does, with this flag marking that it came from a notification.
        resultIntent.putExtra("OPEN_NOTIFICATION", true);
        // Tracking text falls back to the title, then to an empty string
        String trackMessage;
        if (TextUtils.isEmpty(message)) {
            if (TextUtils.isEmpty(title)) {
                trackMessage = "";
            } else {
                trackMessage = title;
            }
        } else {
            trackMessage = message;
        }
        resultIntent.putExtra("NOTIFICATION_TRACK", trackMessage);
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric ID ("42"
        // gives 42, "abc" or null gives an error). In that case the error is logged and the intent
        // simply carries no NOTIFICATION_ID extra.
        try {
            resultIntent.putExtra("NOTIFICATION_ID", Integer.parseInt(notificationID));
        } catch (NumberFormatException e) {
            Timber.e(e, "Could not parse notification ID");
        }
        resultIntent.putExtra("STARTUP_OFFER_ID", offerId);
        resultIntent.setData(Uri.parse("example://app.example?" + data));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras with the latest message's values.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.notification_logo)
                .setColor(ContextCompat.getColor(context, R.color.mdgreen))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        // On Android O and later a notification needs a channel, so the builder is given the
        // default channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("defaultChannel");
        }

        builder.setContentIntent(resultPendingIntent);
        // The fixed ID 1 means each new message replaces the notification already shown, and
        // clearNotifications depends on this same ID.
        notificationManager.notify(1, builder.build());
    }

    public void clearNotifications() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }

    public static class BroadcastReceiver extends android.content.BroadcastReceiver {

        @Inject @Named("account_manager")
        AccountManager accountManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            ((MDApplication) context.getApplicationContext()).getApplicationComponent().inject(this);

            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            String messageType = gcm.getMessageType(intent);
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Bundle extras = intent.getExtras();
                // Messages without extras are dropped, and absent keys reach didReceiveMessage as
                // null.
                if (extras != null) {
                    accountManager.gcmHandler.didReceiveMessage(extras.getString("notificationTitle"), extras.getString("notificationText"), extras.getString("offerId"), extras.getString("data"), extras.getString("mId"));
                }
            }
        }

    }

}
