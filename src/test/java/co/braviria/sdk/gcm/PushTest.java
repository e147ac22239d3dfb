/*
 * Checks the push token's life cycle and the handling of a received push. After init, the
 * registration token must already be stored at the test server as cross reference "0" of the
 * device's account. Registering again must return the same token, and after unregistering a new
 * registration must yield a different one. A broadcast shaped like a received push must then add
 * exactly one activity row, of type PUSH_MESSAGE_RECEIVED, whose item id is the message id.
 */
package co.braviria.sdk.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.activity.model.Activity;
import co.braviria.sdk.activity.model.ActivityType;
import co.braviria.sdk.db.activity.ActivityTableHelper;
import co.braviria.sdk.network.AccessTokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J9: the push token is linked to the session at start, and a received push is logged. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushTokenIsLinkedAndReceivedPushesAreLogged() throws Exception {
        VMob vmob = TestSupport.init();
        String token = vmob.getGCMManager().getRegistrationToken();
        assertNotNull(token);
        assertEquals(token, TestSupport.server.getStore().getAccount(AccessTokenUtils.getDeviceToken())
                .getCrossReferences().get("0"));
        Result<String> register = new Result<>();
        vmob.getGCMManager().register(register);
        assertEquals(token, register.get());
        Result<Void> unregister = new Result<>();
        vmob.getGCMManager().unregister(unregister);
        unregister.get();
        Result<String> renewed = new Result<>();
        vmob.getGCMManager().register(renewed);
        assertNotEquals(token, renewed.get());

        Application app = RuntimeEnvironment.getApplication();
        // The row count is taken before the broadcast, so the wait looks for exactly one new row,
        // whatever earlier steps stored.
        long stored = ActivityTableHelper.getCount();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("mId", "42").putExtra("notificationTitle", "Free fries today"));
        // waitFor polls until the count has grown by one, since the row is not written within the
        // sendBroadcast call itself.
        TestSupport.waitFor("the push activity", () -> ActivityTableHelper.getCount() == stored + 1);
        Activity received = ActivityTableHelper.queryNotSent(Long.MAX_VALUE).get(0);
        assertEquals(ActivityType.PUSH_MESSAGE_RECEIVED, received.getType());
        // The string extra "42" must come back as the Integer item id 42.
        assertEquals(Integer.valueOf(42), received.getItemId());
    }
}
