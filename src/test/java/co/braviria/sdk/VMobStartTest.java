/*
 * Exercises a full SDK start against the platform server in this JVM. It covers device credentials
 * set by the app, a request made while init is still running, and the session token afterward. It
 * then checks the configuration manager's extended data and the activity tracking switch. Each
 * Result.get blocks until its callback runs, so the assertions after it see the finished call.
 */
package co.braviria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.configuration.IConfigurationManager;
import co.braviria.sdk.content.offer.model.Offer;
import co.braviria.sdk.content.offer.model.OfferSearchCriteria;
import co.braviria.sdk.network.AccessTokenUtils;
import co.braviria.sdk.util.SharedPreferencesUtils;
import co.braviria.sdk.util.Utils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** J1, J2 and J22: the SDK starts a device session, then its settings follow the platform's. */
@RunWith(RobolectricTestRunner.class)
public class VMobStartTest {

    @Test
    public void initOpensADeviceSessionAndSendsHeldRequests() throws Exception {
        Application app = TestSupport.startServer();
        // the app logs the device in with credentials of its own
        Utils.setDeviceUsername("app-device-user");
        Utils.setDevicePassword("app-device-secret");
        // Init starts only after both credentials are set, so the device session is opened with
        // them; the server account check below confirms which username was used.
        Result<Void> init = new Result<>();
        VMob.init(app, init);

        // made while the init runs: held, then sent with the device's session
        Result<List<Offer>> offers = new Result<>();
        VMob.getInstance().getOffersManager().getOffers(new OfferSearchCriteria.Builder().create(), offers);
        // Checked right after the offers call, while init has not yet been waited on.
        assertEquals(VMob.InitStatus.IN_PROGRESS, VMob.getInitStatus());
        init.get();
        assertEquals(VMob.InitStatus.SUCCESS, VMob.getInitStatus());
        // A non-empty offer list shows that the held request was sent once init finished and was
        // not dropped.
        assertFalse(offers.get().isEmpty());
        String token = AccessTokenUtils.getCurrentToken();
        // The current token is the device token and belongs to the app's device account, while
        // isLoggedIn shows that no consumer is logged in.
        assertEquals(AccessTokenUtils.getDeviceToken(), token);
        assertEquals("app-device-user", TestSupport.server.getStore().getAccount(token).getUsername());
        assertFalse(VMob.getInstance().getAuthenticationManager().isLoggedIn());

        IConfigurationManager settings = VMob.getInstance().getConfigurationManager();
        Result<String> extendedData = new Result<>();
        settings.getExtendedData(extendedData);
        // Only the prefix is checked, so anything the server appends after it does not affect the
        // test.
        assertTrue(extendedData.get().startsWith("campaign=spring&loyaltyPointsPerVisit=1&"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // One alarm is scheduled while activity tracking is on. Turning tracking off cancels the
        // alarm and stores false in shared preferences, and turning it back on schedules the alarm
        // again.
        assertEquals(1, alarms.getScheduledAlarms().size());
        settings.enableActivitiesTracking(false);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(SharedPreferencesUtils.getBoolean(SharedPreferencesUtils.Key.ACTIVITIES_TRACKING_ENABLED));
        settings.enableActivitiesTracking(true);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertTrue(settings.isActivitiesTrackingEnabled());
    }
}
