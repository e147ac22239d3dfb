/*
 * Handles an incoming push broadcast by reading its message ID extra and, when activity tracking
 * is enabled, logging a push-received activity for that ID. A missing ID or one that is not an
 * integer only produces a warning in the log.
 */
package co.braviria.sdk.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.braviria.sdk.activity.ActivityUtils;
import co.braviria.sdk.activity.model.ActivityFactory;
import co.braviria.sdk.activity.model.ActivityType;
import co.braviria.sdk.configuration.ConfigurationUtils;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = GCMBroadcastReceiver.class.getName();

    /**
     * Intent extra key under which the push payload carries its numeric message ID.
     */
    private static final String EXTRA_MESSAGE_ID = "mId";

    @Override
    public void onReceive(Context context, Intent intent) {
        String messageIdString = intent.getStringExtra(EXTRA_MESSAGE_ID);
        Log.d(TAG, "GCM message received, message ID: " + messageIdString);
        if (messageIdString == null) {
            Log.w(TAG, "Not logging push message received activity because the GCM message "
                    + "doesn't contain an ID");
        } else {
            try {
                // Integer.valueOf throws NumberFormatException for text such as "abc" or "12.5",
                // which the catch below turns into a warning.
                int messageId = Integer.valueOf(messageIdString);
                // Parsing happens before this check, so an invalid ID is warned about even when
                // tracking is off.
                if (ConfigurationUtils.isActivitiesTrackingEnabled()) {
                    ActivityUtils.logActivity(ActivityFactory.pushMessage(messageId,
                            ActivityType.PUSH_MESSAGE_RECEIVED));
                }
            } catch (NumberFormatException exception) {
                Log.w(TAG, String.format(
                        "GCM message ID '%s' is invalid", messageIdString), exception);
            }
        }
    }

}
