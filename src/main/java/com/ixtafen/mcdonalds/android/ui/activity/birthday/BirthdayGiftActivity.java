/*
 * Shows a birthday screen that is launched for a result. It injects the profile facade, greets the
 * user by name when the profile has one, and hands the coupon image location from the intent to
 * the image loader. Tapping share opens a dialog whose e-mail and Facebook choices call back into
 * this activity. Tapping next returns RESULT_OK and closes the screen. Both share paths use the
 * same content URL string resource.
 */
package com.ixtafen.mcdonalds.android.ui.activity.birthday;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.ui.fragment.birthday.dialog.BirthdayGiftShareDialog;
import com.ixtafen.mcdonalds.android.utility.facebookManagment.MDFacebook;
import com.ixtafen.mcdonalds.database.beans.account.Profile;
import com.ixtafen.mcdonalds.database.model.facade.ProfileFacade;

import javax.inject.Inject;

/**
 * Startup screen for a birthday coupon: congratulates the user by name, shows the coupon image and
 * lets the gift be shared by e-mail or on Facebook.
 */
public class BirthdayGiftActivity extends AppCompatActivity implements View.OnClickListener, BirthdayGiftShareDialog.OnButtonClickListener {

    private static final String EXTRA_COUPON_ID = "couponId";
    /**
     * Read in onCreate and passed to the image loader as the location of the coupon image.
     */
    private static final String EXTRA_COUPON_IMAGE = "couponImage";

    @Inject
    ProfileFacade profileFacade;

    /**
     * The caller chooses the request code and gets RESULT_OK once next is tapped; leaving with the
     * back key sets no result, so the caller sees RESULT_CANCELED.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int couponId, String couponImage) {
        Intent intent = new Intent(activity, BirthdayGiftActivity.class);
        intent.putExtra(EXTRA_COUPON_ID, couponId);
        intent.putExtra(EXTRA_COUPON_IMAGE, couponImage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before profileFacade is read a few lines below.
        MDApplication.getApplicationComponent(this).inject(this);
        setContentView(R.layout.activity_birthday_gift);

        Profile profile = profileFacade.getProfile(this);
        // TextUtils.isEmpty is true for null as well as "", and in both cases the title keeps the
        // text the layout gave it.
        if (!TextUtils.isEmpty(profile.name)) {
            ((TextView) findViewById(R.id.birthday_gift_title)).setText(getString(R.string.birthday_gift_title_name, profile.name));
        }
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(EXTRA_COUPON_IMAGE),
                (ImageView) findViewById(R.id.birthday_gift_image));

        findViewById(R.id.birthday_gift_share).setOnClickListener(this);
        findViewById(R.id.birthday_gift_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so every click other than share is the next button
        // and ends the screen.
        if (v.getId() == R.id.birthday_gift_share) {
            DialogManager.showBirthdayGiftShare(this, this);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onEmailClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.birthday_gift_share_subject));
        // The body is the share text, a blank line, then the content URL, for example
        // "text\n\nurl".
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.birthday_gift_share_text) + "\n\n"
                + getString(R.string.gift_coupon_startup_content_url));
        // A chooser lets the user pick the sending app each time; the subject string also serves
        // as the chooser title.
        startActivity(Intent.createChooser(intent, getString(R.string.birthday_gift_share_subject)));
    }

    @Override
    public void onFacebookClick() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(getString(R.string.gift_coupon_startup_content_url)))
                .build();
        // A new ShareDialog bound to this activity is built on each tap and passed, with the
        // content, to the shared MDFacebook instance.
        MDFacebook.instance.showShareDialog(this, new ShareDialog(this), content);
    }
}
