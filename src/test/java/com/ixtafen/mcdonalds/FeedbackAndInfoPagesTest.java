/*
 * Covers the feedback screen and the about, privacy, cookie and personal data pages against the
 * test platform server. The feedback tests open the form through send, which types the text as a
 * user does, and compare the account's stored feedback before and after. A successful send shows
 * the thank-you panel and adds one record, while an empty send brings up the server error dialog
 * and adds none. Other tests check that a rotation recreates the screen with one fragment, that
 * about shows the version and an app id prefix, and that each web page loads its address from the
 * string resources.
 */
package com.ixtafen.mcdonalds;

import static com.ixtafen.mcdonalds.Device.open;
import static com.ixtafen.mcdonalds.Device.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import co.braviria.sdk.network.AccessTokenUtils;

import com.google.gson.JsonObject;
import com.ixtafen.mcdonalds.android.ui.activity.MDAboutActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDCookieActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDFeedbackActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPersonalDataActivity;
import com.ixtafen.mcdonalds.android.ui.activity.MDPrivacyActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.ServerErrorDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Feedback from the home ribbon (the platform's seed gives the device's account allowFeedback),
 * and the about, privacy, cookie and personal data pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndInfoPagesTest {

    @Test
    public void feedbackFromTheRibbonIsRecordedByThePlatform() {
        MDHomeActivity home = Device.launchToHome(screen -> { });
        // The ribbon is added some time after home shows, so the test waits for it before
        // clicking.
        Device.waitFor("the feedback ribbon", () -> home.findViewById(R.id.feedback_popup) != null);
        home.findViewById(R.id.feedback_popup).performClick();
        // The click only starts the feedback screen; started takes its intent and open builds it.
        MDFeedbackActivity feedback = open(started());

        // Counting first keeps the check independent of feedback already stored for the account;
        // the new record is expected at index before.
        int before = recordedFeedback().size();
        send(feedback, "Snelle bediening, warme friet");
        // the send button plays its check mark for a second before the panel shows
        Device.waitFor("the thank-you panel", () -> {
            // Each poll advances 100 ms of looper time, so the check mark's second passes within
            // about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return feedback.findViewById(R.id.feedback_form_thank_you).getVisibility() == View.VISIBLE;
        });
        List<JsonObject> recorded = recordedFeedback();
        assertEquals(before + 1, recorded.size());
        assertEquals("Snelle bediening, warme friet", recorded.get(before).get("feedbackText").getAsString());

        // the ribbon was seen: the next start leaves it away
        MDHomeActivity again = Device.launchToHome(screen -> { });
        // Three seconds of looper time give the ribbon time to appear on the second home if it
        // were going to; it must stay absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(again.findViewById(R.id.feedback_popup));
    }

    @Test
    public void emptyFeedbackIsRefusedWithTheServerError() {
        Device.launchToHome(screen -> { });
        MDFeedbackActivity feedback = open(new Intent(RuntimeEnvironment.getApplication(), MDFeedbackActivity.class));
        int before = recordedFeedback().size();

        // the send button stays enabled once the text was edited, also when it is cleared again
        send(feedback, "");
        // The refusal shows as a ServerErrorDialog fragment; the thank-you panel stays gone and
        // the platform's count is unchanged.
        Device.waitFor("the server error", () -> dialog(feedback) != null);
        assertEquals(View.GONE, feedback.findViewById(R.id.feedback_form_thank_you).getVisibility());
        assertEquals(before, recordedFeedback().size());
    }

    @Test
    public void aRotatedFeedbackScreenShowsItsIntroductionOnce() {
        Device.launchToHome(screen -> { });
        ActivityController<MDFeedbackActivity> feedback = Robolectric.buildActivity(MDFeedbackActivity.class).setup();
        // The leading plus adds land to the current qualifiers instead of replacing them, so
        // recreate builds the screen in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        feedback.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one fragment must be present after the recreate, so the introduction restored
        // with the screen is not joined by a second copy.
        assertEquals(1, feedback.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aboutShowsTheVersionAndTheDeviceIdsPrefix() {
        Device.launchToHome(screen -> { });
        MDAboutActivity about = open(new Intent(RuntimeEnvironment.getApplication(), MDAboutActivity.class));
        assertEquals("Versie 2.13.1", ((TextView) about.findViewById(R.id.application_version_label)).getText().toString());
        // the device's user name: the SHA-256 of the salt and ANDROID_ID 0123456789abcdef
        assertEquals("App-ID: d6ced44", ((TextView) about.findViewById(R.id.application_id_label)).getText().toString());
    }

    @Test
    public void privacyCookiesAndPersonalDataLoadTheirAddresses() {
        // Unlike the other tests this one does not launch to home; each page is opened directly on
        // the fresh application.
        assertPage(MDPrivacyActivity.class, R.id.privacy_page, R.string.privacy_statement_url);
        assertPage(MDCookieActivity.class, R.id.cookie_page, R.string.cookie_statement_url);
        assertPage(MDPersonalDataActivity.class, R.id.personal_data_page, R.string.personal_data_statement_url);
    }

    private static void assertPage(Class<? extends Activity> screen, int webViewId, int urlId) {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), screen));
        // The shadow records the last address passed to loadUrl, which must equal the string
        // resource exactly.
        assertEquals(page.getString(urlId), shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl());
    }

    /** Opens the form from the introduction, types the text as the user does and sends it. */
    private static void send(MDFeedbackActivity feedback, String text) {
        feedback.findViewById(R.id.feedback_start).performClick();
        // The start button swaps the introduction for the form; idling lets that swap run before
        // the form is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText form = (EditText) feedback.findViewById(R.id.feedback_form);
        // For empty text the field is first set to x and then cleared, so it goes through an edit;
        // for any other text both calls set the same text.
        form.setText(text.isEmpty() ? "x" : text);
        form.setText(text);
        feedback.findViewById(R.id.feedback_form_send).performClick();
    }

    private static List<JsonObject> recordedFeedback() {
        // Reads the feedback the test platform server stores on the account for the SDK's current
        // access token, so it follows whichever account the device is signed in with.
        return TestMDApplication.getPlatformServer().getStore()
                .getAccount(AccessTokenUtils.getCurrentToken()).getFeedback();
    }

    private static Fragment dialog(AppCompatActivity activity) {
        // Returns the first ServerErrorDialog among the fragments added to the activity, or null
        // when none is shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServerErrorDialog) {
                return fragment;
            }
        }
        return null;
    }
}
