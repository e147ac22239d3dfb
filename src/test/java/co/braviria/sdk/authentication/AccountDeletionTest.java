/*
 * Walks through account deletion and the session rules around it. Deleting the consumer account is
 * a CONFLICT while only the device session is active, and deleting the device account is a
 * CONFLICT while a consumer is logged in. After deleteConsumer the current token falls back to the
 * device token, the old consumer token is refused with UNAUTHORIZED and the old credentials no
 * longer log in. Deleting the device account at the end clears the device token, the current token
 * and the push registration token.
 */
package co.braviria.sdk.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.gcm.GCMUtils;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.network.error.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: deleting the consumer account, then the device account; a revoked token is refused. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest {

    @Test
    public void accountsAreDeletedOnlyFromTheirOwnSession() throws Exception {
        VMob vmob = TestSupport.init();
        IAuthenticationManager auth = vmob.getAuthenticationManager();
        // Kept so the test can later check that deleting the consumer returns the session to this
        // same device token.
        String deviceToken = AccessTokenUtils.getDeviceToken();

        Result<Void> notLoggedIn = new Result<>();
        auth.deleteConsumerAccount(notLoggedIn);
        notLoggedIn.error(ServerError.CONFLICT);

        TestSupport.signUp("bea@example.org", "secret-1", "Bea");
        // Saved before the deletion so it can be put back as the current token, to show the server
        // refuses it.
        String consumerToken = AccessTokenUtils.getCurrentToken();
        Result<Void> loggedIn = new Result<>();
        auth.deleteDeviceAccount(loggedIn);
        loggedIn.error(ServerError.CONFLICT);

        Result<Void> deleteConsumer = new Result<>();
        vmob.getConsumerManager().deleteConsumer(deleteConsumer);
        deleteConsumer.get();
        assertFalse(auth.isLoggedIn());
        assertEquals(deviceToken, AccessTokenUtils.getCurrentToken());

        // the deleted consumer's token no longer opens a session
        AccessTokenUtils.updateCurrentToken(consumerToken);
        Result<Consumer> stale = new Result<>();
        vmob.getConsumerManager().getConsumer(stale);
        stale.error(ServerError.UNAUTHORIZED);
        // The device token is restored so the login attempt goes out under the device session
        // again.
        AccessTokenUtils.updateCurrentToken(deviceToken);
        Result<LoginResponse> login = new Result<>();
        auth.login(new LoginInfo.Builder().setUsername("bea@example.org").setPassword("secret-1").create(), login);
        // The deleted consumer's credentials give BAD_REQUEST, the same error a wrong password
        // gets in the sign-up test.
        login.error(ServerError.BAD_REQUEST);

        Result<Void> deleteDevice = new Result<>();
        auth.deleteDeviceAccount(deleteDevice);
        deleteDevice.get();
        assertNull(AccessTokenUtils.getDeviceToken());
        assertNull(AccessTokenUtils.getCurrentToken());
        assertNull(GCMUtils.getGcmRegistrationToken());
    }
}
