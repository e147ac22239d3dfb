/*
 * Exercises email sign-up, logout and login against the test server, and checks the session each
 * one leaves. A sign-up with a full profile and an external system id logs the consumer in, and
 * the server account for the current token holds cross references for that id and for the push
 * registration token. A second sign-up with the same email is a CONFLICT. Logout returns the
 * current token to the device token. A wrong password is BAD_REQUEST and keeps the app logged out,
 * while the right one logs in and returns the stored profile. The older authorization manager's
 * login is checked to log in as well.
 */
package co.braviria.sdk.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.Gender;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SignUpInfo;
import co.braviria.sdk.consumer.model.SignUpType;
import co.braviria.sdk.crossreference.model.ExternalSystem;
import co.braviria.sdk.gcm.GCMUtils;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.network.error.ServerError;

import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3 and J4: sign-up, logout and login, with the session each one leaves behind. */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest {

    @Test
    public void signUpLogsInAndLoginChecksThePassword() throws Exception {
        IAuthenticationManager auth = TestSupport.init().getAuthenticationManager();
        // Saved before sign-up so the test can check that logout restores exactly this token.
        String deviceToken = AccessTokenUtils.getDeviceToken();

        Result<Void> signUp = new Result<>();
        // GregorianCalendar months start at zero, so 4 is May; the same date is built again below
        // to compare the returned birth date.
        auth.signUp(new SignUpInfo.Builder(SignUpType.EMAIL).setEmailAddress("ana@example.org").setPassword("secret-1")
                .setFirstName("Ana").setLastName("García").setGender(Gender.FEMALE)
                .setDateOfBirth(new GregorianCalendar(1990, 4, 17).getTime())
                .setExternalSystem(ExternalSystem.CRM_1, "crm-42").create(), signUp);
        signUp.get();
        assertTrue(auth.isLoggedIn());
        // the consumer's session carries the external system's id and the push token
        final Map<String, String> links = TestSupport.server.getStore()
                .getAccount(AccessTokenUtils.getCurrentToken()).getCrossReferences();
        // The external id given through setExternalSystem is expected under the key "9" of the
        // cross references.
        assertEquals("crm-42", links.get("9"));
        // The push link may be written after sign-up returns, so it is polled; links is final so
        // the lambda can read it.
        TestSupport.waitFor("the push link", () -> GCMUtils.getGcmRegistrationToken().equals(links.get("0")));

        Result<Void> signUpAgain = new Result<>();
        // Only the email repeats: a different password and no profile still give CONFLICT, so the
        // duplicate email is what is refused.
        auth.signUp(new SignUpInfo.Builder(SignUpType.EMAIL).setEmailAddress("ana@example.org").setPassword("x").create(), signUpAgain);
        signUpAgain.error(ServerError.CONFLICT);

        Result<Void> logout = new Result<>();
        auth.logout(logout);
        logout.get();
        assertFalse(auth.isLoggedIn());
        assertEquals(deviceToken, AccessTokenUtils.getCurrentToken());

        Result<LoginResponse> wrongPassword = new Result<>();
        auth.login(new LoginInfo.Builder().setUsername("ana@example.org").setPassword("secret-2").create(), wrongPassword);
        wrongPassword.error(ServerError.BAD_REQUEST);
        assertFalse(auth.isLoggedIn());

        Result<LoginResponse> login = new Result<>();
        auth.login(new LoginInfo.Builder().setUsername("ana@example.org").setPassword("secret-1")
                .setReturnConsumerInfo(true).create(), login);
        // The consumer comes back in the login response because setReturnConsumerInfo(true) was
        // set on this login.
        Consumer consumer = login.get().getConsumer();
        assertTrue(auth.isLoggedIn());
        assertEquals("Ana", consumer.getFirstName());
        assertEquals(Gender.FEMALE, consumer.getGender());
        assertEquals(new GregorianCalendar(1990, 4, 17).getTime(), consumer.getDateOfBirth());

        // the deprecated manager the app still calls logs in the same way
        Result<LoginResponse> again = new Result<>();
        // The two false flags are passed as given; this login succeeds even though the consumer is
        // already logged in.
        VMob.getInstance().getAuthorizationManager().login("ana@example.org", "secret-1", false, false, again);
        again.get();
        assertTrue(auth.isLoggedIn());
    }
}
