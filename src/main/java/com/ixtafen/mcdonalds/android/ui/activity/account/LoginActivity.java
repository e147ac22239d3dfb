/*
 * Checks the e-mail and password fields on the device, then sends them to the account manager,
 * with a progress dialog open until its callback returns. Both finishing paths set RESULT_OK
 * before they close the screen. One is a successful login. The other is the account form, started
 * from here, reporting success through onActivityResult. A password reset uses the same e-mail
 * check and reports either outcome in a dialog.
 */
package com.ixtafen.mcdonalds.android.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.ui.view.profile.ProfileBasicFormField;
import com.ixtafen.mcdonalds.android.utility.FieldUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;

/**
 * Login with e-mail and password, with a password reset and a way to create an account instead.
 * Returns RESULT_OK once the user is logged in.
 */
public class LoginActivity extends MDBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that newInstance writes and onCreate reads to pre-fill the e-mail field.
     */
    private static final String EXTRA_EMAIL = "email";

    private ProfileBasicFormField emailField;

    private ProfileBasicFormField passwordField;

    /**
     * The e-mail address, when given, is filled in.
     */
    public static Intent newInstance(Context context, String email) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_EMAIL, email);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupActionBar(getString(R.string.login_title));

        emailField = (ProfileBasicFormField) findViewById(R.id.login_email);
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Runs for every launch. An intent built without newInstance, or with a null address,
        // passes null to update.
        emailField.update(getIntent().getStringExtra(EXTRA_EMAIL));
        passwordField = (ProfileBasicFormField) findViewById(R.id.login_password);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // One listener serves all three buttons, and onClick tells them apart by view id.
        findViewById(R.id.login_button).setOnClickListener(this);
        findViewById(R.id.login_forgot_password).setOnClickListener(this);
        findViewById(R.id.login_create_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_button) {
            login();
        } else if (v.getId() == R.id.login_forgot_password) {
            resetPassword();
        } else {
            // Any click that is not the login or reset button opens the account form. Its
            // RESULT_OK comes back through onActivityResult under REQUEST_CODE_ACCOUNT.
            startActivityForResult(new Intent(this, ProfileAccountActivity.class), AppDefinitions.REQUEST_CODE_ACCOUNT);
        }
    }

    /**
     * Marks the e-mail field invalid and shows its description together, so the user sees why.
     * Returns the same verdict for callers to act on.
     */
    private boolean validateEmail() {
        boolean valid = FieldUtility.validEmail(emailField.getText());
        emailField.setInvalid(!valid);
        emailField.showDescription(!valid);
        return valid;
    }

    private void login() {
        // Both checks run before the early return, so an empty password is marked even when the
        // e-mail is also wrong.
        boolean valid = validateEmail();
        passwordField.setInvalid(passwordField.isInputEmpty());
        if (!valid || passwordField.isInputEmpty()) {
            return;
        }

        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        // The e-mail is trimmed, but the password is sent exactly as typed, because spaces may
        // belong to it.
        accountManager.login(emailField.getText().trim(), passwordField.getText(), new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception e) {
                // The dialog is dismissed on both outcomes. Otherwise a failed login would leave
                // it covering the screen.
                ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                if (success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    DialogManager.showErrorServer(LoginActivity.this, getString(R.string.login_error), null);
                }
            }
        });
    }

    private void resetPassword() {
        // A reset needs only a well-formed address. The password field is neither checked nor
        // sent.
        if (!validateEmail()) {
            return;
        }

        ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
        accountManager.resetPassword(emailField.getText().trim(), new MDCallback.SuccessException() {
            @Override
            public void completion(boolean success, Exception e) {
                ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                // The same dialog call serves both outcomes, and only the message resource depends
                // on success.
                DialogManager.showErrorServer(LoginActivity.this,
                        getString(success ? R.string.login_password_reset_sent : R.string.login_password_reset_error), null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or a cancelled account form, leave this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        // An account created from here logs the user in as well.
        if (requestCode == AppDefinitions.REQUEST_CODE_ACCOUNT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
