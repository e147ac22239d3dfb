/*
 * Drives the account screens with Robolectric as a user would, starting every test from the home
 * screen's settings item. Each outcome is checked at the platform test server or read back through
 * the SDK. The tests run in name order, t1 to t8, and share the server's state: sign-up creates
 * the account that later tests edit, log out of, log back into with the changed password, tag and
 * delete. The static helpers wait for the next started activity or dialog, fill form fields, read
 * texts, click dialog buttons and run the main looper.
 */
package com.ixtafen.mcdonalds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import co.braviria.sdk.TestSupport.Result;
import co.braviria.sdk.VMob;
import co.braviria.sdk.consumer.model.Consumer;
import co.braviria.sdk.consumer.model.Gender;
import co.braviria.sdk.network.AccessTokenUtils;

import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.ui.activity.account.LoginActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileAccountActivity;
import com.ixtafen.mcdonalds.android.ui.activity.account.ProfileTagsActivity;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.database.beans.account.Profile;

import java.time.Duration;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The account jobs as a user does them, from the home screen's settings item: sign-up, profile
 * edit, password change, logout, login, interest tags and account deletion. Each test goes on
 * from the account state the one before left. Then the completeness score they keep.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {

    /**
     * The sign-up password; t3 changes it to NEW_PASSWORD, so in t5 a login with it must fail and
     * a login with the new one must succeed.
     */
    private static final String EMAIL = "anna@example.nl";
    private static final String PASSWORD = "geheim-1";
    private static final String NEW_PASSWORD = "geheim-2";

    /**
     * Controller and instance of the settings screen opened before every test; the controller's
     * pause().resume() makes the screen show the current login state again.
     */
    private ActivityController<ProfileTagsActivity> settingsScreen;
    private ProfileTagsActivity settings;

    @Before
    public void openSettings() {
        // Each test starts from a fresh launch to home, then picks the settings menu item, which
        // must start ProfileTagsActivity.
        MDHomeActivity home = Device.launchToHome(screen -> { });
        shadowOf(home).clickMenuItem(R.id.actionbar_settings);
        settingsScreen = start(ProfileTagsActivity.class);
        settings = settingsScreen.get();
    }

    @Test
    public void t1_signUpStoresTheConsumerAtThePlatform() {
        // The token is read before sign-up, to show later that the refused attempt leaves the
        // device token unchanged.
        String deviceToken = AccessTokenUtils.getCurrentToken();
        settings.findViewById(R.id.profile_tags_create_account).performClick();
        ProfileAccountActivity form = next(ProfileAccountActivity.class);
        type(form, R.id.account_first_name, "Anna");
        type(form, R.id.account_last_name, "de Vries");
        // The e-mail address lacks an "@", so the first save must fail validation.
        type(form, R.id.account_email, "anna.example.nl");
        type(form, R.id.account_password, PASSWORD);
        ((CheckBox) form.findViewById(R.id.account_terms)).setChecked(true);
        // The month argument is zero-based, as in DatePickerDialog's callback, so 4 is May.
        form.onDateSet(null, 1990, 4, 12);
        form.findViewById(R.id.account_save).performClick();
        idle();
        // an invalid e-mail address is marked and nothing is sent
        assertEquals(View.VISIBLE, form.findViewById(R.id.account_email).findViewById(R.id.profile_form_field_description).getVisibility());
        assertFalse(form.isFinishing());
        // An unchanged token shows that no account was created by the refused attempt.
        assertEquals(deviceToken, AccessTokenUtils.getCurrentToken());

        type(form, R.id.account_email, EMAIL);
        form.findViewById(R.id.account_save).performClick();
        // Once sign-up succeeds the form finishes, and the platform then holds an account under
        // the new current token with the e-mail address as its username.
        Device.waitFor("the sign-up", form::isFinishing);
        assertEquals(EMAIL, TestMDApplication.getPlatformServer().getStore().getAccount(AccessTokenUtils.getCurrentToken()).getUsername());
    }

    @Test
    public void t2_aProfileEditReachesThePlatform() {
        ProfileAccountActivity form = openAccount();
        type(form, R.id.account_last_name, "Jansen");
        form.findViewById(R.id.account_save).performClick();
        Device.waitFor("the profile update", form::isFinishing);
        Result<Consumer> consumer = new Result<>();
        // The consumer is read back through the SDK, so the new last name shows that the edit
        // reached the platform.
        VMob.getInstance().getConsumerManager().getConsumer(consumer);
        assertEquals("Jansen", consumer.get().getLastName());
    }

    @Test
    public void t3_thePasswordChangesOnlyWithTheCurrentPassword() {
        ProfileAccountActivity form = openAccount();
        // A wrong current password is tried first; the test then waits for the form to mark the
        // current-password field.
        type(form, R.id.account_current_password, "fout");
        type(form, R.id.account_password, NEW_PASSWORD);
        form.findViewById(R.id.account_change_password).performClick();
        View wrong = form.findViewById(R.id.account_current_password).findViewById(R.id.profile_form_field_description);
        Device.waitFor("the wrong current password", () -> wrong.getVisibility() == View.VISIBLE);

        type(form, R.id.account_current_password, PASSWORD);
        form.findViewById(R.id.account_change_password).performClick();
        // With the right current password, a dialog must show the password-changed message.
        assertEquals(form.getString(R.string.account_password_changed), message(dialog(form)));
    }

    @Test
    public void t4_logoutLeavesTheConsumer() {
        ProfileAccountActivity form = openAccount();
        form.findViewById(R.id.account_logout).performClick();
        // The first option of the confirmation dialog confirms the logout.
        click(dialog(form), R.id.options_dialog_option1);
        Device.waitFor("the logout", form::isFinishing);
        // Pausing and resuming the settings screen makes it show the login state again before its
        // account text is checked.
        settingsScreen.pause().resume();
        assertEquals(settings.getString(R.string.profile_tags_logged_out), text(settings, R.id.profile_tags_account));
    }

    @Test
    public void t5_loginRefusesAWrongPasswordAndTakesTheNewOne() {
        settings.findViewById(R.id.profile_tags_account_button).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_email, EMAIL);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // After t3 the old password must be refused, and an error dialog must show the login error
        // message.
        assertEquals(login.getString(R.string.login_error), message(dialog(login)));

        type(login, R.id.login_password, NEW_PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        Device.waitFor("the login", login::isFinishing);
        settingsScreen.pause().resume();
        assertEquals(settings.getString(R.string.profile_tags_logged_in, EMAIL), text(settings, R.id.profile_tags_account));
    }

    @Test
    public void t6_interestTagsReachThePlatform() {
        // Index 5 selects both the tag name in the string array and the checkbox at the same
        // position, which relies on the checkboxes following the array's order.
        String tag = settings.getResources().getStringArray(R.array.tag_interests)[5];
        ((CheckBox) ((ViewGroup) settings.findViewById(R.id.profile_tags_interests)).getChildAt(5)).setChecked(true);
        // the tags are synchronized 2 s after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Device.waitFor("the tags at the platform", () -> platformTags().contains(tag));
    }

    @Test
    public void t7_deletingTheAccountRemovesItFromThePlatform() {
        // The token is saved before deletion because deletion replaces it, and the old token is
        // then used to show that the account is gone.
        String token = AccessTokenUtils.getCurrentToken();
        ProfileAccountActivity form = openAccount();
        form.findViewById(R.id.account_delete).performClick();
        // The dialog's confirm button must be clicked for the deletion to go ahead.
        click(dialog(form), R.id.button_confirm);
        Device.waitFor("the deletion", form::isFinishing);
        assertNull(TestMDApplication.getPlatformServer().getStore().getAccount(token));
        assertNotEquals(token, AccessTokenUtils.getCurrentToken());
        settingsScreen.pause().resume();
        assertEquals(settings.getString(R.string.profile_tags_logged_out), text(settings, R.id.profile_tags_account));
    }

    @Test
    public void t8_theCompletenessScoreWeighsEachField() {
        // validateAccount returns a completeness score; each step below worsens one more field and
        // checks how far the score drops from the full score.
        AccountManager accounts = MDApplication.getApplicationComponent(settings).provideAccountManager();
        Profile profile = new Profile();
        profile.name = "Anna";
        profile.surname = "de Vries";
        profile.email = EMAIL;
        profile.gender = FieldUtility.genderToString(Gender.FEMALE);
        profile.zipcode = "1234 AB";
        profile.birthday = new GregorianCalendar(1990, 4, 12).getTime();
        int full = accounts.validateAccount(profile, PASSWORD, false);
        // Leaving out the password costs 10.
        assertEquals(full - 10, accounts.validateAccount(profile, "", false));
        profile.zipcode = "1234";
        // A zip code of only "1234" costs another 10, so the drop is 20 in all.
        assertEquals(full - 20, accounts.validateAccount(profile, "", false));
        profile.email = "anna.example.nl";
        // An e-mail address without "@" costs 20 more, so the drop is 40 in all.
        assertEquals(full - 40, accounts.validateAccount(profile, "", false));
        // younger than the minimum age
        profile.birthday = new Date();
        // A birthday of today costs another 10, so the drop is 50 in all.
        assertEquals(full - 50, accounts.validateAccount(profile, "", false));
    }

    private ProfileAccountActivity openAccount() {
        settings.findViewById(R.id.profile_tags_account_button).performClick();
        return next(ProfileAccountActivity.class);
    }

    private static List<String> platformTags() {
        Result<List<String>> tags = new Result<>();
        VMob.getInstance().getConsumerManager().getTags(tags);
        return tags.get();
    }

    /**
     * Waits for the next started activity of the given class and returns the set-up instance.
     */
    static <T extends Activity> T next(Class<T> type) {
        return start(type).get();
    }

    /** Opens the next activity the app started that is of the given class. */
    static <T extends Activity> ActivityController<T> start(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] intent = new Intent[1];
        // getNextStartedActivity() removes each intent it returns, so intents for other classes
        // are dropped while waiting; the one-element array lets the lambda hand the matching
        // intent out.
        Device.waitFor(type.getSimpleName(), () -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null
                && intent[0].getComponent().getClassName().equals(type.getName()));
        // setup() creates, starts and resumes the activity from the app's own intent, and idle()
        // then runs the work it posted.
        ActivityController<T> activity = Robolectric.buildActivity(type, intent[0]).setup();
        idle();
        return activity;
    }

    /**
     * Each form field is a container view, and its text box is found inside it by
     * profile_form_field_input.
     */
    static void type(Activity activity, int fieldId, String text) {
        ((EditText) activity.findViewById(fieldId).findViewById(R.id.profile_form_field_input)).setText(text);
    }

    static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static AccountAbstractDialog dialog(FragmentActivity activity) {
        AccountAbstractDialog[] dialog = new AccountAbstractDialog[1];
        // The dialog is found by the tag "dialog" and accepted only once its view exists, so
        // callers can read and click inside it.
        Device.waitFor("a dialog", () -> (dialog[0] = (AccountAbstractDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("dialog")) != null && dialog[0].getView() != null);
        return dialog[0];
    }

    static String message(AccountAbstractDialog dialog) {
        return ((TextView) dialog.getView().findViewById(R.id.fragment_simpledialog_message)).getText().toString();
    }

    static void click(AccountAbstractDialog dialog, int buttonId) {
        // idle() then runs what the click posted to the main thread.
        dialog.getView().findViewById(buttonId).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
