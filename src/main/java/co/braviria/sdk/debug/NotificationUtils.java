/*
 * Posts a notification whose tap opens DiagnosticsActivity in a new task. On Android O and later
 * it first registers the channel that the builder names. The text appears both in the collapsed
 * view and as expanded big text. Each call derives the pending intent request code and the
 * notification ID from the current time.
 */
package co.braviria.sdk.debug;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import co.braviria.sdk.R;

import java.util.Date;

public class NotificationUtils {

    private static final String NOTIFICATION_CHANNEL_ID = "PlexureSDK";

    public static void showNotification(Context context, String title, String text) {
        Intent intent = new Intent(context, DiagnosticsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A time-based request code keeps this PendingIntent distinct from those made by earlier
        // calls with other codes.
        PendingIntent contentIntent = PendingIntent.getActivity(context, generateUniqueID(), intent, 0);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // As of Android O, Notification Channels are required so we need to create one if it's not created yet.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(false);
            // Creating a channel whose ID already exists does not add a second one, so this runs
            // on every call.
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }
        // Builds the notification and issues it.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

        mBuilder.setSmallIcon(R.drawable.ic_stat_plexure)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // A new time-based ID keeps earlier notifications instead of replacing them, unless two
        // calls fall within the same millisecond.
        mNotifyMgr.notify(generateUniqueID(), mBuilder.build());

    }

    private static int generateUniqueID() {
        Date date = new Date();
        // Milliseconds modulo Integer.MAX_VALUE fit in an int and stay non-negative; for example
        // 2147483650 % 2147483647 gives 3.
        return (int) (date.getTime() % Integer.MAX_VALUE);
    }
}
