/*
 * Shows a slide-in share panel with a title, a subtitle, an email button and a Facebook button,
 * filled from a Bundle passed to newInstance. onAttach unpacks that bundle into fields, onCreate
 * sets up the Facebook share dialog and its result callback, and onActivityCreated injects the
 * tracker. onCreateView binds the views and starts the slide-in. Facebook results come back
 * through onActivityResult, which forwards them to the callback manager so the callback can show a
 * toast. The close button slides the panel away and hides the underlay.
 */
package com.ixtafen.mcdonalds.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.view.component.MenuUnderlayView;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.facebookManagment.MDFacebook;

import javax.inject.Inject;

/**
 * Wrapper for the Facebook Share dialog.
 */
public class MDShareDialogFragment extends Fragment {

    /**
     * newInstance nests the caller's bundle under this key. The other ARG_ keys are looked up in
     * that nested bundle, not in the arguments themselves.
     */
    public static final String ARG_BUNDLE = "arg_bundle";

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_TRACKING_TAG = "arg_tracking_tag";

    public static final String ARG_TITLE_EMAIL = "arg_title_email";
    public static final String ARG_MESSAGE_EMAIL = "arg_message_email";

    /**
     * Create a new instance of MDShareDialogFragment for the given share data.
     *
     * @return MDShareDialogFragment instance
     */
    public static MDShareDialogFragment newInstance(Bundle bundle) {
        // Supply the share data as an argument.
        Bundle args = new Bundle();
        // onAttach reads this key back through getArguments() without a null check, so every
        // instance needs arguments set.
        args.putBundle(ARG_BUNDLE, bundle);

        MDShareDialogFragment fragment = new MDShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Facebook
    public static final String ARG_TITLE_FACEBOOK = "name";
    /**
     * Together with ARG_TITLE_FACEBOOK, these keys are read from the nested bundle only by
     * shareFacebook, apart from ARG_TITLE and ARG_MESSAGE.
     */
    public static final String ARG_MESSAGE_FACEBOOK= "description";
    public static final String ARG_URL_FACEBOOK= "link";
    public static final String ARG_IMG_URL_FACEBOOK= "picture";

    @Inject MDActivityTracking activityTracking;

    // Constants
    private static final int ANIMATION_DURATION = 300;

    /**
     * Receives the activity results forwarded by onActivityResult and dispatches them to the
     * callback registered on shareDialog.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    private String mTitle;
    private String mSubtitle;

    private String mTitleEmail;
    private String mMessageEmail;

    private Bundle mBundle;

    private TextView mTitleTextView;
    private TextView mSubtitleTextView;

    private MenuUnderlayView mSideModuleContainer;
    private RelativeLayout mShareDialogView;
    private View mCloseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // A success without a post id shows the cancel text, the same toast that onCancel
                // shows.
                String message = result.getPostId() != null ? getResources().getString(R.string.fb_success) : getResources().getString(R.string.fb_cancel);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                String message = getResources().getString(R.string.fb_cancel);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                String message = getResources().getString(R.string.fb_failed);
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // activityTracking stays null until this point. Only shareFacebook uses it, and that runs
        // from a click.
        MDApplication.getApplicationComponent(getActivity()).inject(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate and onCreateView, so the title fields are ready when the
        // views are filled. Without ARG_BUNDLE, these fields and mBundle all stay null.
        if (getArguments().containsKey(ARG_BUNDLE)) {
            mBundle = getArguments().getBundle(ARG_BUNDLE);
            // A missing string becomes empty text rather than null.
            mTitle = mBundle.getString(ARG_TITLE) != null ? mBundle.getString(ARG_TITLE) : "";
            mSubtitle = mBundle.getString(ARG_MESSAGE) != null ? mBundle.getString(ARG_MESSAGE) : "";
            mTitleEmail = mBundle.getString(ARG_TITLE_EMAIL) != null ? mBundle.getString(ARG_TITLE_EMAIL) : "";
            mMessageEmail = mBundle.getString(ARG_MESSAGE_EMAIL) != null ? mBundle.getString(ARG_MESSAGE_EMAIL) : "";
            // Two newlines and then the URL string resource are appended, so the email body ends
            // with that URL even when ARG_MESSAGE_EMAIL was absent.
            mMessageEmail += "\n";
            mMessageEmail += "\n";
            mMessageEmail += getString(R.string.gift_coupon_startup_content_url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_share_dialog, container, false);
        assert root != null;

        mSideModuleContainer = (MenuUnderlayView) root.findViewById(R.id.view_share_dialog_underlay);
        // The empty listener consumes taps on the underlay so they do not reach the views behind
        // the panel.
        root.findViewById(R.id.view_share_dialog_underlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mShareDialogView = (RelativeLayout) root.findViewById(R.id.view_share_dialog);
        mCloseButton = root.findViewById(R.id.button_close);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collapseIn only starts the slide-out, while the underlay is hidden at once
                // rather than when the animation ends.
                collapseIn();
                mSideModuleContainer.setVisibility(View.GONE);
            }
        });


        root.findViewById(R.id.button_share_dialog_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mTitleEmail);
                // The body built in onAttach goes through Html.fromHtml, so it is sent as styled
                // text rather than a raw string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mMessageEmail));
                startActivity(sendIntent);
            }
        });
        root.findViewById(R.id.button_share_dialog_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFacebook();
            }
        });

        mSideModuleContainer.setVisibility(View.VISIBLE);
        mTitleTextView = (TextView) root.findViewById(R.id.share_dialog_title);
        mTitleTextView.setText(mTitle);

        mSubtitleTextView = (TextView) root.findViewById(R.id.share_dialog_subtitle);
        mSubtitleTextView.setText(mSubtitle);
        // Plays each time the view is created, and it needs mShareDialogView and mCloseButton to
        // be bound first, as they are above.
        expandOut();
        return root;
    }


    /**
     * Builds link content from the four Facebook keys in mBundle, has MDFacebook show the dialog,
     * then reports the tracking tag. The tag is reported when the dialog is requested, before any
     * callback result.
     */
    private void shareFacebook() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle( mBundle.getString(ARG_TITLE_FACEBOOK))
                .setContentDescription(mBundle.getString(ARG_MESSAGE_FACEBOOK))
                .setContentUrl(Uri.parse(mBundle.getString(ARG_URL_FACEBOOK)))
                .setImageUrl(Uri.parse(mBundle.getString(ARG_IMG_URL_FACEBOOK)))
                .build();

        MDFacebook.instance.showShareDialog(getActivity(), shareDialog, content);

        String tag = mBundle.getString(ARG_TRACKING_TAG);
        activityTracking.shareContent(tag);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the callback registered in onCreate would never receive the
        // share result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Disabling the close button prevents a second collapse while the panel slides one full height
     * down from its place.
     */
    public void collapseIn() {
        mCloseButton.setClickable(false);
        setTranslateAnimation(mShareDialogView, 0, 1, ANIMATION_DURATION);
    }

    /**
     * The panel slides from one own height below its place back into place. For example, a 400 px
     * tall panel starts 400 px lower and ends at offset 0.
     */
    public void expandOut() {
        mCloseButton.setClickable(true);
        setTranslateAnimation(mShareDialogView, 1, 0, ANIMATION_DURATION);
    }

    private void setTranslateAnimation(View view, float fromY, float toY, int speed) {
        // Only the Y delta changes, and both values are fractions of the view's own height, so 0
        // is its laid-out position and 1 is one full height lower.
        TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, fromY, TranslateAnimation.RELATIVE_TO_SELF, toY);
        anim.setDuration(speed);
        // fillAfter holds the end position after the animation ends, without which a collapsed
        // panel would snap back into view.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animination) {
            }

            @Override
            public void onAnimationEnd(Animation animination) {
            }

            @Override
            public void onAnimationRepeat(Animation animination) {
            }
        });
        view.startAnimation(anim);
    }

}
