/*
 * Shows the loyalty card's intro screen: its subtitle, description and card image, a submit button
 * and a help link. Views are looked up in onCreateView. The manager's card is read only in
 * onActivityCreated, after injection. With no card the activity is finished; otherwise listeners
 * are attached and the views are filled. Submit asks a LoyaltyCardAbstractActivity host to start
 * the card, and help opens the instructions screen with the card's id. The image loads through
 * Universal Image Loader while a loading animation plays.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.braviria.sdk.common.model.ImageFormat;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardAbstractActivity;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardInstructionsActivity;
import com.ixtafen.mcdonalds.android.ui.view.component.ButtonSubmit;

import javax.inject.Inject;

public class LoyaltyCardStartFragment extends Fragment implements View.OnClickListener {

    private ButtonSubmit buttonSubmit;
    private TextView title;
    private TextView message;
    private ImageView image;

    private View loyaltyCardHelp;

    private LoyaltyCard loyaltyCard;

    @Inject
    LoyaltyCardManager loyaltyCardManager;

    @Inject
    MDCouponManager couponManager;

    /**
     * While this is true, startInstructionsActivity skips opening the screen, and onResume resets
     * it to false. It is package-private, so code in the same package can set it.
     */
    boolean showInstruction = false;

    /**
     * Returns a fragment with no arguments. All its data comes from LoyaltyCardManager.
     */
    public static LoyaltyCardStartFragment getInstance() {
        return new LoyaltyCardStartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyaltycard_start, container, false);

        image = (ImageView)view.findViewById(R.id.start_spaarkaart_image);
        title = (TextView)view.findViewById(R.id.start_spaarkaart_title);
        message = (TextView)view.findViewById(R.id.start_spaarkaart_message);
        buttonSubmit = (ButtonSubmit)view.findViewById(R.id.start_spaarkaart_button);

        loyaltyCardHelp = view.findViewById(R.id.loyalty_card_help);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The injected managers stay null until the inject call below runs, so code that reads
        // them must run after this point.
        super.onActivityCreated(savedInstanceState);

        ((MDApplication) getActivity().getApplicationContext())
                .getApplicationComponent()
                .inject(this);

        // Finishing the activity when there is no card also skips setListener and getData, which
        // read the card and the listened views.
        if (loyaltyCardManager.getLoyaltyCard() == null) {
            getActivity().finish();
        } else {
            setListener();
            getData();
            setupPaddingTop();
        }
    }

    private void setupPaddingTop() {
        int paddingTop = 0;
        Activity activity = getActivity();
        Resources.Theme theme = null;
        TypedValue tv =  new TypedValue();

        if (activity != null) {
            theme = activity.getTheme();
        }
        // With resolveRefs set to true, resolveAttribute follows the theme's actionBarSize
        // reference down to a dimension. complexToDimensionPixelSize then converts it to pixels
        // with the display metrics.
        if (theme != null && theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            paddingTop = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
    }


    private void setListener() {
        buttonSubmit.setOnClickListener(this);

        loyaltyCardHelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both checks compare view ids independently. A host that is not a
        // LoyaltyCardAbstractActivity ignores the submit click.
        if (v.getId() == buttonSubmit.getId()) {
            if (getActivity() instanceof LoyaltyCardAbstractActivity) {
                ((LoyaltyCardAbstractActivity) getActivity()).startLoyaltyCard();
            }
        }

        if (v.getId() == loyaltyCardHelp.getId()) {
            startInstructionsActivity();
        }
    }

    private void getData() {

        loyaltyCard = loyaltyCardManager.getLoyaltyCard();

        title.setText(loyaltyCard.getSubtitle());
        message.setText(loyaltyCard.getDescription());

        // The image box is as wide as the default display and half as tall. For example, a
        // 1080-pixel-wide display gives 1080 by 540. The same size is passed to getCardImageUrl
        // together with the PNG format.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = width / 2;

        // These params take effect only if the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER);

        String url = loyaltyCard.getCardImageUrl(width, height, ImageFormat.PNG);
        // The drawable must be an AnimationDrawable, or the cast throws. Starting it shows the
        // loading animation until the loader replaces the image.
        image.setImageResource(R.drawable.view_loading_animation);
        ((AnimationDrawable) image.getDrawable()).start();
        // On start, failure or cancel, the listener restores and restarts the loading animation,
        // so a failed load keeps the animation instead of an empty view. On completion it does
        // nothing, so the image the loader displays stays.
        ImageLoader.getInstance().displayImage(url, image, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                image.setImageResource(R.drawable.view_loading_animation);
                ((AnimationDrawable) image.getDrawable()).start();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                image.setImageResource(R.drawable.view_loading_animation);
                ((AnimationDrawable) image.getDrawable()).start();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                image.setImageResource(R.drawable.view_loading_animation);
                ((AnimationDrawable) image.getDrawable()).start();

            }
        });

    }

    private void startInstructionsActivity() {
        if (!showInstruction) {
            Intent i = new Intent(getActivity(), LoyaltyCardInstructionsActivity.class);
            i.putExtra("loyaltyCardId", loyaltyCard.getId());
            i.putExtra("show", true);
            // CLEAR_TOP together with SINGLE_TOP reuses an instructions activity already in the
            // task. The activities above it are removed and the intent is delivered to it instead
            // of starting another copy.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(i);
            // Must follow startActivity for the slide animations to apply to this transition.
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the instructions link each time the fragment resumes, for example on
        // returning from the instructions screen.
        showInstruction = false;
    }
}
