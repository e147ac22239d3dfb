/*
 * Takes one signed-up consumer through a password change, a password reset and a social login, in
 * one ordered test where each step relies on the state the last one left. A wrong current password
 * is refused before the change succeeds. A reset is requested through both managers, and the token
 * from getVerificationToken completes the reset once and is refused on reuse. Logging in then
 * shows only the newest password works. A social account is connected, used to log in as the same
 * consumer, and refused after it is disconnected.
 */
package co.braviria.sdk.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.braviria.sdk.TestSupport;
import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.LoginInfo;
import co.braviria.sdk.consumer.model.LoginResponse;
import co.braviria.sdk.consumer.model.SocialLoginInfo;
import co.braviria.sdk.consumer.model.SocialSource;
import co.braviria.sdk.consumer.model.VerificationToken;
import co.braviria.sdk.network.error.ServerError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: changing and resetting the password, and logging in with a connected social account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndSocialTest {

    /**
     * Set at the start of the test; the logout and login helpers read it, so they may only be
     * called after that.
     */
    private IAuthenticationManager mAuth;

    @Test
    public void passwordsChangeAndSocialAccountsLogIn() throws Exception {
        VMob vmob = TestSupport.init();
        mAuth = vmob.getAuthenticationManager();
        TestSupport.signUp("luis@example.org", "first-pass", "Luis");

        Result<Void> wrongCurrent = new Result<>();
        mAuth.changePassword("not-it", "second-pass", wrongCurrent);
        wrongCurrent.error(ServerError.BAD_REQUEST);
        Result<Void> change = new Result<>();
        mAuth.changePassword("first-pass", "second-pass", change);
        change.get();

        Result<Void> resetRequest = new Result<>();
        vmob.getAuthorizationManager().requestPasswordReset("luis@example.org", resetRequest);
        resetRequest.get();
        Result<Void> unknown = new Result<>();
        // An address with no account is reported as NOT_FOUND rather than accepted.
        mAuth.requestPasswordReset("nobody@example.org", unknown);
        unknown.error(ServerError.NOT_FOUND);
        Result<VerificationToken> token = new Result<>();
        // The token is taken after the reset request; resetPassword below accepts it as the
        // verification for that reset.
        vmob.getConsumerManager().getVerificationToken(false, token);
        String verification = token.get().getToken();
        Result<Void> reset = new Result<>();
        mAuth.resetPassword(verification, "third-pass", reset);
        reset.get();
        Result<Void> reused = new Result<>();
        // The verification token works once: a second reset with it is BAD_REQUEST, so the
        // password stays at the third one.
        mAuth.resetPassword(verification, "fourth-pass", reused);
        reused.error(ServerError.BAD_REQUEST);
        logout();
        // The reset replaced the password set by changePassword, so only the reset password logs
        // in now.
        login("luis@example.org", "second-pass").error(ServerError.BAD_REQUEST);
        login("luis@example.org", "third-pass").get();

        Result<Void> connect = new Result<>();
        // Connected while the consumer is logged in, so the social token is linked to this
        // consumer; the false flag is passed as given.
        mAuth.connectSocialAccount(SocialSource.FACEBOOK_ACCESS_TOKEN, "fb-token-1", false, connect);
        connect.get();
        logout();
        SocialLoginInfo facebook = new SocialLoginInfo.Builder().setSocialSource(SocialSource.FACEBOOK_ACCESS_TOKEN)
                .setThirdPartyToken("fb-token-1").create();
        Result<LoginResponse> socialLogin = new Result<>();
        mAuth.loginWithSocialAccount(facebook, socialLogin);
        socialLogin.get();
        assertTrue(mAuth.isLoggedIn());
        Result<Consumer> consumer = new Result<>();
        vmob.getConsumerManager().getConsumer(consumer);
        // The social login reaches the same consumer that signed up by email, as the first name
        // shows.
        assertEquals("Luis", consumer.get().getFirstName());

        Result<Void> disconnect = new Result<>();
        mAuth.disconnectSocialAccount(SocialSource.FACEBOOK_ACCESS_TOKEN, disconnect);
        disconnect.get();
        logout();
        Result<LoginResponse> refused = new Result<>();
        mAuth.loginWithSocialAccount(facebook, refused);
        // Once disconnected, the same social token no longer logs in, and the app stays logged
        // out.
        refused.error(ServerError.BAD_REQUEST);
        assertFalse(mAuth.isLoggedIn());
    }

    /**
     * Calls get on the logout result so that the logout has finished before the next step starts
     * from the device session.
     */
    private void logout() {
        Result<Void> logout = new Result<>();
        mAuth.logout(logout);
        logout.get();
    }

    /**
     * Returns the Result without reading it, so each caller chooses get or error for the outcome
     * it expects.
     */
    private Result<LoginResponse> login(String username, String password) {
        Result<LoginResponse> login = new Result<>();
        mAuth.login(new LoginInfo.Builder().setUsername(username).setPassword(password).create(), login);
        return login;
    }
}
