/*
 * One form handles two modes, chosen once in onCreate from whether the user is logged in. Logged
 * out, it signs up a new account, filled from the intent's profile JSON when one is given; it then
 * asks for terms and a password and sends a confirmation of the e-mail address. Logged in, it
 * loads the stored profile, shows favourites, and offers a password change, logout and deletion.
 * Every server call shows the progress dialog and dismisses it in its callback. A save or sign-up
 * that succeeds sets RESULT_OK and finishes. The birthday is held as a Date in a field, separate
 * from its formatted text.
 */
package com.ixtafen.mcdonalds.android.ui.activity.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;

import co.braviria.sdk.consumer.model.Gender;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.account.AccountManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.adapter.FavoritesListAdapter;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.ui.view.component.ErrorCheckBoxCustom;
import com.ixtafen.mcdonalds.android.ui.view.profile.FormFieldListener;
import com.ixtafen.mcdonalds.android.ui.view.profile.ProfileBasicFormField;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.MDTracking;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;
import com.ixtafen.mcdonalds.database.model.manager.TagManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The account form. Without a login it signs a new account up; with one it edits the profile,
 * lists the favourites and offers a password change, logout and deletion. Returns RESULT_OK
 * after a sign-up or save.
 */
public class ProfileAccountActivity extends AppCompatActivity implements View.OnClickListener, FormFieldListener, DatePickerDialog.OnDateSetListener {

    private static final String EXTRA_PROFILE = "profile";
    private static final String EXTRA_PRE_VERIFIED = "preVerified";

    /**
     * Package-visible rather than private so that ProfileAccountActivity_MembersInjector can
     * assign it; the same holds for the other injected fields.
     */
    @Inject
    @Named("account_manager")
    AccountManager accountManager;

    @Inject
    @Named("coupon_manager")
    MDCouponManager couponManager;

    @Inject
    ProductManager productManager;

    @Inject
    ProfileFacade profileFacade;

    @Inject
    MDActivityTracking activityTracking;

    @Inject
    TagManager tagManager;

    @Inject
    MDTracking mdTracking;

    /**
     * Fixed in onCreate. Decides which fields validate checks, whether save creates or updates,
     * and which callbacks track which event.
     */
    private boolean isLogin;

    /**
     * The chosen birthday as a Date. It stays null until a profile supplies one or the picker sets
     * it, and readProfile copies it only when non-null.
     */
    private Date birthday;

    private ProfileBasicFormField firstNameField;
    private ProfileBasicFormField lastNameField;
    private ProfileBasicFormField emailField;
    private ProfileBasicFormField currentPasswordField;
    private ProfileBasicFormField passwordField;
    private ProfileBasicFormField postalCodeField;
    private ProfileBasicFormField birthdayField;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private ErrorCheckBoxCustom termsCheckBox;

    /**
     * Sign-up filled in from a deep link's profile (JSON as read by Profile.getProfileFromExtras);
     * a pre-verified e-mail address needs no verification mail.
     */
    public static Intent newInstance(Context context, String profile, boolean preVerified) {
        Intent intent = new Intent(context, ProfileAccountActivity.class);
        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra(EXTRA_PRE_VERIFIED, preVerified);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before profileFacade is used two lines later, or the injected fields are still
        // null.
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_profile_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs before the mode branch below, because that branch hides fields and the terms box
        // that this call looks up.
        findViews();
        isLogin = profileFacade.isLogin(this);
        // When logged out and no profile extra was given, the result may be null, and the form
        // then starts empty.
        Profile profile = isLogin ? profileFacade.getProfile(this) : Profile.getProfileFromExtras(getIntent().getStringExtra(EXTRA_PROFILE));
        if (profile != null) {
            showProfile(profile);
        }

        if (isLogin) {
            getSupportActionBar().setTitle(R.string.account_title);
            findViewById(R.id.account_change_password).setOnClickListener(this);
            termsCheckBox.setVisibility(View.GONE);
            findViewById(R.id.account_logout).setOnClickListener(this);
            findViewById(R.id.account_delete).setOnClickListener(this);
            showFavorites();
            // Tracks the view only on a fresh start, so recreating the activity, for example after
            // rotation, does not log a second event.
            if (savedInstanceState == null) {
                mdTracking.trackEventAccountViewed(profile, getInterests());
            }
        } else {
            getSupportActionBar().setTitle(R.string.account_create_title);
            findViewById(R.id.account_logged_in).setVisibility(View.GONE);
            currentPasswordField.setVisibility(View.GONE);
            findViewById(R.id.account_change_password).setVisibility(View.GONE);
        }
    }

    private void findViews() {
        firstNameField = (ProfileBasicFormField) findViewById(R.id.account_first_name);
        firstNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        lastNameField = (ProfileBasicFormField) findViewById(R.id.account_last_name);
        lastNameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        emailField = (ProfileBasicFormField) findViewById(R.id.account_email);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        currentPasswordField = (ProfileBasicFormField) findViewById(R.id.account_current_password);
        currentPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField = (ProfileBasicFormField) findViewById(R.id.account_password);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        postalCodeField = (ProfileBasicFormField) findViewById(R.id.account_postal_code);
        birthdayField = (ProfileBasicFormField) findViewById(R.id.account_birthday);
        birthdayField.setListener(this);
        maleButton = (RadioButton) findViewById(R.id.account_gender_male);
        femaleButton = (RadioButton) findViewById(R.id.account_gender_female);
        termsCheckBox = (ErrorCheckBoxCustom) findViewById(R.id.account_terms);
        findViewById(R.id.account_save).setOnClickListener(this);
    }

    private void showProfile(Profile profile) {
        firstNameField.update(profile.name);
        lastNameField.update(profile.surname);
        emailField.update(profile.email);
        postalCodeField.update(profile.zipcode);
        // Each button is checked only when the stored gender equals its string form, so an empty
        // or unknown value leaves both unchecked.
        maleButton.setChecked(FieldUtility.genderToString(Gender.MALE).equals(profile.gender));
        femaleButton.setChecked(FieldUtility.genderToString(Gender.FEMALE).equals(profile.gender));
        if (profile.birthday != null) {
            setBirthday(profile.birthday);
        }
    }

    private void setBirthday(Date date) {
        birthday = date;
        // Keeps the Date and its displayed text in step. The text uses
        // AppDefinitions.DATE_FORMAT_PROFILE in the device's default locale.
        birthdayField.update(new SimpleDateFormat(AppDefinitions.DATE_FORMAT_PROFILE).format(date));
    }

    /**
     * Coupons and products the user likes; unliking one in the list removes the favourite.
     */
    private void showFavorites() {
        final ViewGroup favoritesContainer = (ViewGroup) findViewById(R.id.account_favorites);
        final FavoritesListAdapter adapter = new FavoritesListAdapter(this, couponManager, productManager);
        // Each time the adapter reports a change, the container is cleared and rebuilt from every
        // adapter row. Null convertViews are passed, so no row view is reused.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                favoritesContainer.removeAllViews();
                for (int i = 0; i < adapter.getCount(); i++) {
                    favoritesContainer.addView(adapter.getView(i, null, favoritesContainer));
                }
            }
        });
        // Products come from the local manager at once, while coupons arrive later in the
        // callback. On failure the list keeps only the products.
        adapter.updateProducts(productManager.getFavoriteProduct());
        couponManager.favoriteHandler.listFavoriteCoupons(new MDCallback.SuccessObject<List<MDCoupon>>() {
            @Override
            public void completion(boolean success, List<MDCoupon> coupons) {
                if (success) {
                    adapter.updateCoupons(coupons);
                }
            }
        });
    }

    /**
     * The interest tags the user has chosen, for the account events.
     */
    private ArrayList<String> getInterests() {
        ArrayList<String> interests = new ArrayList<>();
        // Keeps the order of R.array.tag_interests and includes only the tags that currently exist
        // as static tags. The result is empty when none are set.
        for (String tag : getResources().getStringArray(R.array.tag_interests)) {
            if (tagManager.staticTagExists(tag)) {
                interests.add(tag);
            }
        }
        return interests;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_save) {
            save();
        } else if (v.getId() == R.id.account_change_password) {
            changePassword();
        } else if (v.getId() == R.id.account_logout) {
            DialogManager.showSimpleOptionsDialog(this, R.string.account_logout_question, 0,
                    R.string.account_logout, R.string.account_cancel, true, false,
                    new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                        @Override
                        public void pressedButtonDialog(AccountAbstractDialog dialog, int which) {
                            // Only the OK button triggers logout. Any other button just closes the
                            // dialog.
                            if (which == AccountAbstractDialog.OK) {
                                logout();
                            }
                        }
                    });
        } else if (v.getId() == R.id.account_delete) {
            DialogManager.showDeleteAccountDialog(this, new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                @Override
                public void pressedButtonDialog(AccountAbstractDialog dialog, int which) {
                    if (which == AccountAbstractDialog.OK) {
                        deleteAccount();
                    }
                }
            });
        }
    }

    /**
     * Collects all checks into one flag without stopping at the first failure, so every invalid
     * field is marked in one pass. Postal code, gender and birthday are optional in both modes.
     */
    private boolean validate() {
        boolean valid = true;
        for (ProfileBasicFormField field : new ProfileBasicFormField[]{firstNameField, lastNameField}) {
            field.setInvalid(field.isInputEmpty());
            // The compound &= does not short-circuit, so later fields are still checked and marked
            // after an earlier one fails.
            valid &= !field.isInputEmpty();
        }
        boolean validEmail = FieldUtility.validEmail(emailField.getText());
        emailField.setInvalid(!validEmail);
        emailField.showDescription(!validEmail);
        valid &= validEmail;
        // The password and terms apply only to sign-up, because those views are hidden when logged
        // in.
        if (!isLogin) {
            passwordField.setInvalid(passwordField.isInputEmpty());
            termsCheckBox.enableError(!termsCheckBox.isChecked());
            valid &= !passwordField.isInputEmpty() && termsCheckBox.isChecked();
        }
        return valid;
    }

    private Profile readProfile() {
        Profile profile = new Profile();
        profile.type = Profile.Type.EMAIL;
        profile.name = firstNameField.getText().trim();
        profile.surname = lastNameField.getText().trim();
        profile.email = emailField.getText().trim();
        profile.zipcode = postalCodeField.getText().trim();
        // Falls back to an empty string when neither button is checked, so the profile never
        // carries a null gender from this form.
        profile.gender = maleButton.isChecked() ? FieldUtility.genderToString(Gender.MALE)
                : femaleButton.isChecked() ? FieldUtility.genderToString(Gender.FEMALE) : "";
        // Without a chosen birthday, the Profile's own default value is left in place.
        if (birthday != null) {
            profile.birthday = birthday;
        }
        return profile;
    }

    private void save() {
        if (!validate()) {
            return;
        }

        // Read once and captured by the callback, so tracking reports the values that were sent
        // even if the fields change while the request runs.
        final Profile profile = readProfile();
        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        // One callback serves both the update and the create request. It uses isLogin to pick the
        // tracking event and to decide whether the e-mail address needs confirming.
        MDCallback.SuccessException completion = new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception e) {
                ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                if (success) {
                    if (isLogin) {
                        mdTracking.trackEventAccountUpdated(profile, getInterests());
                    } else {
                        mdTracking.trackEventAccountCreated(profile, getInterests());
                        // Runs before finish, while getIntent still returns the extras that
                        // confirmEmail reads.
                        confirmEmail(profile);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogManager.showErrorServer(ProfileAccountActivity.this, getString(R.string.account_save_error), null);
                }
            }
        };

        if (isLogin) {
            accountManager.updateAccount(profile, completion);
        } else {
            // Only sign-up sends a password. An update leaves the password to changePassword.
            accountManager.createAccount(profile, passwordField.getText(), completion);
        }
    }

    /**
     * A new account's e-mail address is confirmed right away when the deep link vouched for it;
     * otherwise a verification mail is sent.
     */
    private void confirmEmail(Profile profile) {
        if (getIntent().getBooleanExtra(EXTRA_PRE_VERIFIED, false)) {
            tagManager.setStaticTag(R.string.tag_email_confirmed, true);
            // Uses the profile the facade now holds after the account was created, not the local
            // profile read from the form.
            accountManager.validateAccount(profileFacade.getProfile(this), "password", true);
        } else {
            accountManager.verifyEmail(profile.email);
        }
    }

    /**
     * The platform checks the current password; a wrong one is marked on its field.
     */
    private void changePassword() {
        // Both fields are marked before the early return, so the user sees every empty field at
        // once.
        currentPasswordField.setInvalid(currentPasswordField.isInputEmpty());
        passwordField.setInvalid(passwordField.isInputEmpty());
        if (currentPasswordField.isInputEmpty() || passwordField.isInputEmpty()) {
            return;
        }

        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        accountManager.changePassword(currentPasswordField.getText(), passwordField.getText(), new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception e) {
                ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                if (success) {
                    DialogManager.showErrorServer(ProfileAccountActivity.this, getString(R.string.account_password_changed), null);
                } else {
                    // A failure is shown as a wrong current password, whatever the exception was.
                    currentPasswordField.setInvalid(true);
                    currentPasswordField.showDescription(true);
                }
            }
        });
    }

    private void logout() {
        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        accountManager.logout(finishWhenDone);
    }

    private void deleteAccount() {
        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        accountManager.deleteAccount(finishWhenDone);
    }

    /** Ends a logout or deletion: the form closes, or tells that the server failed. */
    private final MDCallback.SuccessException finishWhenDone = new MDCallback.SuccessException() {
        @Override
        public void completion(boolean success, Exception e) {
            ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
            if (success) {
                finish();
            } else {
                DialogManager.showErrorServer(ProfileAccountActivity.this, getString(R.string.account_save_error), null);
            }
        }
    };

    @Override
    public void onFormFieldClicked(ProfileBasicFormField field) {
        // Only birthdayField registers this listener, so any click here means picking a birthday.
        Calendar calendar = Calendar.getInstance();
        if (birthday != null) {
            calendar.setTime(birthday);
        } else {
            // With no birthday yet, the picker opens AppDefinitions.BIRTH_YEARS_BACK years before
            // today instead of on today's date.
            calendar.add(Calendar.YEAR, -AppDefinitions.BIRTH_YEARS_BACK);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar earliest = Calendar.getInstance();
        // The earliest selectable day is AppDefinitions.BIRTHDAY years before now, and the latest
        // is the current moment. Future dates cannot be picked.
        earliest.add(Calendar.YEAR, -AppDefinitions.BIRTHDAY);
        dialog.getDatePicker().setMinDate(earliest.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time of day, so the stored Date is local midnight. For
        // example, year 1990, month 4 and day 12 give 12 May 1990 at 00:00, since months count
        // from 0.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        setBirthday(calendar.getTime());
    }

    @Override
    public void onActionClicked(ProfileBasicFormField field) {
    }

    @Override
    public void onFormFieldEdited(ProfileBasicFormField field) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes without a result, so a sign-up left this way reports
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
