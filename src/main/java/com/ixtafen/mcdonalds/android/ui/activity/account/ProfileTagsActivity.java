/*
 * Shows the login state and a set of switches and interest checkboxes, each stored as a static tag
 * in the tag manager and reported to activity tracking when toggled. On a fresh start it acts on
 * deep-link extras: a verification flag confirms the e-mail address, and sign-up JSON opens
 * ProfileAccountActivity pre-filled when nobody is logged in. onResume rereads the login state
 * every time the screen returns, so results from the login or account screens show up without
 * onActivityResult. Initial checked states are set before listeners are attached, so opening the
 * screen never writes tags or tracking events.
 */
package com.ixtafen.mcdonalds.android.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.ui.activity.base.MDBaseActivity;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.beans.tag.Tag;

/**
 * Account and settings: the login or account entry, the offer and push settings and the
 * interests, each kept as a consumer tag. Also where the e-mail verification and sign-up links of
 * the deep links arrive.
 */
public class ProfileTagsActivity extends MDBaseActivity implements View.OnClickListener {

    /**
     * Extra keys written by newInstance and read only in handleAccountLink.
     */
    private static final String EXTRA_VERIFIED = "verified";
    private static final String EXTRA_PROFILE = "profile";
    private static final String EXTRA_PRE_VERIFIED = "preVerified";

    /**
     * Interest tracking names, in the order of R.array.tag_interests.
     */
    private static final String[] INTEREST_TRACKING = {MDActivityTracking.ACCOUNT_GAMES,
            MDActivityTracking.ACCOUNT_FASHION, MDActivityTracking.ACCOUNT_ART, MDActivityTracking.ACCOUNT_MUSIC,
            MDActivityTracking.ACCOUNT_MOVIES, MDActivityTracking.ACCOUNT_SPORT};

    /**
     * @param verified    the e-mail address was confirmed through the verification mail's link
     * @param profile     sign-up data (JSON) of a create-account link, or null
     * @param preVerified the e-mail address of that sign-up data needs no verification
     */
    public static Intent newInstance(Context context, boolean verified, String profile, boolean preVerified) {
        Intent intent = new Intent(context, ProfileTagsActivity.class);
        intent.putExtra(EXTRA_VERIFIED, verified);
        intent.putExtra(EXTRA_PROFILE, profile);
        intent.putExtra(EXTRA_PRE_VERIFIED, preVerified);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tags);
        setupActionBar(getString(R.string.shortcut_menu_account));

        // A disabled tag of 0 means the setting has no counterpart tag, as for children and
        // newsletter below.
        setupSwitch(R.id.profile_tags_vegetarian, R.string.offerSettingsVegetarianEnabled, R.string.offerSettingsVegetarianDisabled, MDActivityTracking.ACCOUNT_VEGGY);
        setupSwitch(R.id.profile_tags_children, R.string.tag_children, 0, MDActivityTracking.ACCOUNT_CHILDREN);
        setupSwitch(R.id.profile_tags_personal_offers, R.string.offerSettingsPersonalOffersEnabled, R.string.offerSettingsPersonalOffersDisabled, MDActivityTracking.ACCOUNT_PERSONAL);
        setupSwitch(R.id.profile_tags_newsletter, R.string.tag_newsletter, 0, MDActivityTracking.ACCOUNT_NEWSLETTER);
        setupSwitch(R.id.profile_tags_push_geo, R.string.pushSettingsGeoMessageEnabled, R.string.pushSettingsGeoMessageDisabled, MDActivityTracking.ACCOUNT_PUSH_GEO);
        setupSwitch(R.id.profile_tags_push_offer, R.string.pushSettingsOfferMessageEnabled, R.string.pushSettingsOfferMessageDisabled, MDActivityTracking.ACCOUNT_PUSH_OFFER);
        setupSwitch(R.id.profile_tags_push_loyalty, R.string.pushSettingsLoyaltyMessageEnabled, R.string.pushSettingsLoyaltyMessageDisabled, MDActivityTracking.ACCOUNT_LOYALTY);
        setupInterests();
        findViewById(R.id.profile_tags_account_button).setOnClickListener(this);
        findViewById(R.id.profile_tags_create_account).setOnClickListener(this);

        // Applied only on a fresh start, so a recreated activity does not confirm the address
        // again or reopen the sign-up form.
        if (savedInstanceState == null) {
            handleAccountLink();
        }
    }

    /**
     * The verification link confirms the e-mail address; a sign-up link opens the account form
     * filled in with its data.
     */
    private void handleAccountLink() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_VERIFIED, false)) {
            tagManager.setStaticTag(R.string.tag_email_confirmed, true);
            mdTracking.trackEmailConfirmed(true);
            if (profileFacade.isLogin(this)) {
                // The account is validated only for a logged-in user. Otherwise only the tag and
                // the tracking event record the confirmation.
                accountManager.validateAccount(profileFacade.getProfile(this), "password", true);
            }
        }
        String profile = intent.getStringExtra(EXTRA_PROFILE);
        // The sign-up data is ignored when a user is already logged in, so an existing session is
        // not replaced by the link.
        if (profile != null && !profileFacade.isLogin(this)) {
            startActivityForResult(ProfileAccountActivity.newInstance(this, profile, intent.getBooleanExtra(EXTRA_PRE_VERIFIED, false)),
                    AppDefinitions.REQUEST_CODE_ACCOUNT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isLogin = profileFacade.isLogin(this);
        // The profile's e-mail is read only in the logged-in branch, so a missing profile while
        // logged out is never dereferenced here.
        Profile profile = profileFacade.getProfile(this);
        ((TextView) findViewById(R.id.profile_tags_account)).setText(isLogin
                ? getString(R.string.profile_tags_logged_in, profile.email) : getString(R.string.profile_tags_logged_out));
        ((TextView) findViewById(R.id.profile_tags_account_button)).setText(isLogin ? R.string.account_title : R.string.login_title);
        // Sign-up is offered only while logged out. The account button's label switches between
        // login and account to match.
        findViewById(R.id.profile_tags_create_account).setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * The settings item would open this screen again.
     */
    @Override
    protected void setMenuItemVisibility(MenuItem item, boolean visible) {
        super.setMenuItemVisibility(item, visible && item.getItemId() != R.id.actionbar_settings);
    }

    @Override
    public void onClick(View v) {
        // Only the account button, and only while logged out, opens the login screen. The
        // create-account button, and the account button while logged in, both open
        // ProfileAccountActivity, which picks its own mode from the login state.
        if (v.getId() == R.id.profile_tags_account_button && !profileFacade.isLogin(this)) {
            startActivityForResult(LoginActivity.newInstance(this, null), AppDefinitions.REQUEST_CODE_LOGIN);
        } else {
            startActivityForResult(new Intent(this, ProfileAccountActivity.class), AppDefinitions.REQUEST_CODE_ACCOUNT);
        }
    }

    /**
     * A setting is on while its enabled tag exists. Settings with a disabled tag keep exactly one
     * of the two.
     */
    private void setupSwitch(int viewId, final int enabledTag, final int disabledTag, final String tracking) {
        SwitchCompat settingSwitch = (SwitchCompat) findViewById(viewId);
        // The checked state is set before the listener is attached, so restoring it does not call
        // setSwitchStaticTag or log a click.
        settingSwitch.setChecked(tagManager.staticTagExists(enabledTag));
        settingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tagManager.setSwitchStaticTag(enabledTag, disabledTag, isChecked);
                activityTracking.trackGenericButtonClick(tracking, isChecked);
            }
        });
    }

    private void setupInterests() {
        ViewGroup interestsContainer = (ViewGroup) findViewById(R.id.profile_tags_interests);
        String[] tags = getResources().getStringArray(R.array.tag_interests);
        String[] labels = getResources().getStringArray(R.array.profile_tags_interest_labels);
        // tags, labels and INTEREST_TRACKING are read at the same index. labels and
        // INTEREST_TRACKING must have at least as many entries as R.array.tag_interests, or the
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tags.length; i++) {
            final String tag = tags[i];
            final String tracking = INTEREST_TRACKING[i];
            CheckBox interest = new CheckBox(this);
            interest.setText(labels[i]);
            // As with the switches, the saved state is applied before the listener exists.
            interest.setChecked(tagManager.staticTagExists(tag));
            interest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds a tag built from its name, and unchecking deletes the static
                    // tag by name. Each toggle is tracked under the interest's own tracking name.
                    if (isChecked) {
                        tagManager.addTag(Tag.createFromTagName(tag));
                    } else {
                        tagManager.deleteStaticTag(tag);
                    }
                    activityTracking.trackGenericButtonClick(tracking, isChecked);
                }
            });
            interestsContainer.addView(interest);
        }
    }
}
