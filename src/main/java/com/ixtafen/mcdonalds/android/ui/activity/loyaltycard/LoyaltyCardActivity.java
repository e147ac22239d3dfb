/*
 * Hosts the loyalty card screen: a content area whose fragment is swapped by showFragment, plus a
 * sliding coupon panel. goToLoyaltyCard and goToStartLoyaltyCard choose between the card fragment,
 * the start fragment, or a call to startLoyaltyCard from the parent activity. The panel callbacks
 * onPanelSlide, onPanelChangedToState and onPanelClicked keep the action bar, the drag-handle icon
 * and the drag bar text in step with the panel's position. redeemedOffer sends a coupon redemption
 * to the loyalty card manager and turns server error messages into dialogs. On success,
 * finishRedeemption refreshes the card and returns to the home activity.
 */
package com.ixtafen.mcdonalds.android.ui.activity.loyaltycard;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;
import co.braviria.sdk.network.error.ServerApiException;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.ui.activity.home.MDHomeActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardCouponsFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard.LoyaltyCardStartFragment;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;
import com.ixtafen.mcdonalds.android.ui.view.flowpanel.listeners.MDPanelSlideListener;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardCoupon;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardState;

import java.util.List;

public class LoyaltyCardActivity extends LoyaltyCardAbstractActivity implements AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener, MDPanelSlideListener
{
    /**
     * The sliding panel; findViews must run before any panel callback, back press or openSlider,
     * since they all dereference it.
     */
    public MDSlidingPanelLayout panelLayout;
    /**
     * Coupons fragment taken from the layout by id; activeOffers forwards to it.
     */
    private LoyaltyCardCouponsFragment fragmentSlider;
    public View dragHandle ;
    /**
     * Both this field and dragBarText are looked up from the same view id, so they refer to the
     * same TextView.
     */
    private TextView customTextView;
    private TextView dragBarText;
    /**
     * When true, the panel reaching the Bottom state finishes the activity.
     */
    boolean isFinish = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Window features are requested before super.onCreate and setContentView, because Android
        // rejects feature requests once content is set; overlay mode puts the action bar over the
        // content, where onPanelSlide shows and hides it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        super.onCreate(savedInstanceState);
        setupActionBar(getString(R.string.start_spaarkaart_caption));

        setContentView(R.layout.activity_loyalty_start);

        // findViews must come first: setupSlidingComponent calls into panelLayout, which findViews
        // assigns.
        findViews();
        setupSlidingComponent();
    }

    public void findViews()
    {
        panelLayout = (MDSlidingPanelLayout) findViewById(R.id.start_spaarkaart_sliding_drawer);
        fragmentSlider = (LoyaltyCardCouponsFragment) getSupportFragmentManager().findFragmentById(R.id.loyaltycard_fragment_coupons);
        dragHandle = findViewById(R.id.drag_handle);
        customTextView = (TextView) findViewById(R.id.drag_handle_text);
        dragBarText=(TextView) findViewById(R.id.drag_handle_text);
        // Registers this activity so the panel delivers its slide, state-change and click
        // callbacks here.
        panelLayout.setPanelSlideListener(this);

        // On API 11 and above the content container's padding is cleared to zero.
        if (Build.VERSION.SDK_INT >= 11)
        {
            findViewById(R.id.start_spaarkaart_fragment_content).setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Called right after super.finish so this exit uses the slide-right animation instead of
        // the default one.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    @TargetApi(11)
    public void onPanelSlide(View panel, float slideOffset)
    {
        if (slideOffset == 0 && panelLayout.getOffset() == 0)
        {
        }
        // The action bar follows the offset with a 0.7 threshold: for example, an offset of 0.5
        // hides it and 0.8 shows it.
        if (slideOffset < 0.7)
        {
            getSupportActionBar().hide();
        }
        else
        {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onPanelChangedToState(View panel, boolean isDragged, MDSlidingPanelLayout.State state)
    {

        // At Top the icon points down and the drag text fades out; at Bottom the icon points up
        // and the text fades back in, after a possible finish when isFinish is set.
        if (state == MDSlidingPanelLayout.State.Top)
        {
            switchDragImage(true);
            animateViewHide(dragBarText,android.R.anim.fade_out);
        }
        else
            if (state == MDSlidingPanelLayout.State.Bottom)
            {
                switchDragImage(false);
                if(isFinish==true) {
                    finish();
                }
                animateViewShow(dragBarText,android.R.anim.fade_in);
            }

        if (isDragged)
        {
            // This is because we need to show the custom actionbar also on our normal state
            panelLayout.setPanelOffset(state, 0, true);
        }
        if (panelLayout.getOffset() == 0)
        {
        }
    }

    @Override
    public void onPanelClicked(MDSlidingPanelLayout panel)
    {
        // Clicks are ignored while the panel is disabled. From Top, or from any nonzero offset,
        // the panel goes to Bottom and the text fades in; only at offset 0 outside Top does it go
        // to Top and the text fade out.
        if (panel.isEnabled())
        {
            if (panel.getState() == MDSlidingPanelLayout.State.Top)
            {
                animateViewShow(dragBarText,android.R.anim.fade_in);
                panel.setPanelOffset(MDSlidingPanelLayout.State.Bottom, 0, true);
            }
            else if (panelLayout.getOffset() > 0)
            {
                animateViewShow(dragBarText,android.R.anim.fade_in);
                panel.setPanelOffset(MDSlidingPanelLayout.State.Bottom, 0, true);
            }
            else
            {
                animateViewHide(dragBarText,android.R.anim.fade_out);
                panel.setPanelOffset(MDSlidingPanelLayout.State.Top, 0, true);
            }
        }
    }


    @Override
    protected void goToLoyaltyCard()
    {
        // An active card instance always shows the card fragment. Without one, a card state of
        // FINISHED or REDEEMEDOFFER also shows it, and every other state starts the card.
        if (loyaltyCardManager.getActiveInstanceLoyaltyCard() != null)
        {
            showFragment(LoyaltyCardFragment.getInstance());
        }
        else
        {
            // Get the loyalty card state
            LoyaltyCardState.State cardState = LoyaltyCardState.getState(loyaltyCardManager.getLoyaltyCard());
            if (cardState == LoyaltyCardState.State.FINISHED || cardState == LoyaltyCardState.State.REDEEMEDOFFER)
            {
                showFragment(LoyaltyCardFragment.getInstance());
            }
            else
            {
                startLoyaltyCard();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Rebuilds the options menu on every resume, so item visibility is worked out again.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void setMenuItemVisibility(MenuItem item, boolean visible)
    {
        // For the settings item, the caller's visibility is replaced by the login state; other
        // items keep the value passed in.
        if (item.getItemId() == R.id.actionbar_settings)
        {
            visible = profileFacade.isLogin(this);
        }
        super.setMenuItemVisibility(item, visible);
    }

    @Override
    protected void goToStartLoyaltyCard()
    {
        showFragment(LoyaltyCardStartFragment.getInstance());
    }

    private void setupSlidingComponent()
    {
        // Set some stuff on the panel
        panelLayout.setDragView(findViewById(R.id.drag_handle));
    }

    @Override
    public void onBackPressed()
    {
        // While the panel is at Top, back only slides it down; otherwise the activity finishes
        // with the slide animation.
        if (panelLayout.getState() == MDSlidingPanelLayout.State.Top)
        {
            panelLayout.setPanelOffset(MDSlidingPanelLayout.State.Bottom, 0, true);
        }
        else
        {
            finish();
        }
    }

    private void switchDragImage(boolean bUp)
    {
        // The image is looked up on each call; bUp is true at the Top state and shows the down
        // icon.
        ImageView imageView = (ImageView) findViewById(R.id.home_drag_image);
        if (bUp)
        {
            imageView.setImageResource(R.drawable.drag_icon_down);
        }
        else
        {
            imageView.setImageResource(R.drawable.drag_icon_up);
        }
    }

    private void showFragment(Fragment fragment)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the content container; commit schedules the
        // change rather than running it at once.
        transaction.replace(R.id.start_spaarkaart_fragment_content, fragment);
        transaction.commit();
    }

    public void redeemedOffer(LoyaltyCardCoupon coupon)
    {
        // With no redeem instance, nothing happens: no progress is shown and no request is sent.
        final LoyaltyCardInstance instance = loyaltyCardManager.getRedeemInstanceLoyaltyCard();

        if (instance != null)
        {
            // The progress dialog shown here is dismissed in the callback, whatever the outcome.
            ProgressDialogFragment.showLoadingProgress(getSupportFragmentManager());
            loyaltyCardManager.activateLoyaltyOffer(instance, coupon, new MDCallback.SuccessObjectException<Integer>()
            {
                @Override
                public void completion(boolean success, Integer object, Exception exception)
                {
                	// A coupon reload is requested with true on every outcome, before any dialog.
                	couponManager.reloadCouponsIfNeeded(true);
                    ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());
                    if (success)
                    {
                        // A-OK
                        finishRedeemption();
                    }
                    else if (exception instanceof ServerApiException)
                    {
                        // The server message picks the dialog, matched case-insensitively:
                        // "Payment Required", "Already Redeemed" (which also refreshes the card
                        // with no callback), any message starting with "loyalty", and the
                        // maximum-offers text. Other server messages get the internal error
                        // dialog, as do failures without a ServerApiException.
                        String errorMessage = ((ServerApiException) exception).getMessage();
                        if (errorMessage.equalsIgnoreCase("Payment Required"))
                        {
                            DialogManager.showErrorLoyaltyServer(LoyaltyCardActivity.this, getString(R.string.loyalty_payment_error), null);
                        }
                        else if (errorMessage.equalsIgnoreCase("Already Redeemed"))
                        {
                            // Refresh loyalty card & coupons
                            loyaltyCardManager.updateLoyaltyCard(null);
                            DialogManager.showErrorLoyaltyServer(LoyaltyCardActivity.this, getString(R.string.redeemed_conflict), null);
                        }
                        else if (errorMessage.toLowerCase().startsWith("loyalty"))
                        {
                            // Please verify if the loyalty offer conditions are met before trying to redeem this offer
                            DialogManager.showErrorLoyaltyServer(LoyaltyCardActivity.this, getString(R.string.criteria_not_met), null);
                        }
                        else if (errorMessage.equalsIgnoreCase("Maximum offers already activated"))
                        {
                            // Only this case uses a titled dialog, and its listener just dismisses
                            // it.
                            DialogManager.showErrorServer(LoyaltyCardActivity.this
                                    , getString(R.string.loyaltycard_max_offer_activated_title)
                                    , getString(R.string.loyaltycard_max_offer_activated_message)
                                    , new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener()
                                    {
                                        @Override
                                        public void pressedButtonDialog(AccountAbstractDialog dialog, int button)
                                        {
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        }
                        else
                        {
                            DialogManager.showErrorLoyaltyServer(LoyaltyCardActivity.this, getString(R.string.loyalty_internal_error), null);
                        }
                    }
                    else
                    {
                        DialogManager.showErrorLoyaltyServer(LoyaltyCardActivity.this, getString(R.string.loyalty_internal_error), null);
                    }
                }
            });
        }
    }

    /**
     * The body is empty, so button presses routed to this activity as a dialog listener do
     * nothing.
     */
    @Override
    public void pressedButtonDialog(AccountAbstractDialog dialog, int button)
    {

    }

    /**
     * Successfully reedeemed an offer
     */
    public void finishRedeemption()
    {
        // Whether or not the refresh succeeds, the callback dismisses the progress dialog and
        // opens home. CLEAR_TOP removes activities above an existing home instance in the task.
        loyaltyCardManager.updateLoyaltyCard(new MDCallback.SuccessObjectException<List<LoyaltyCard>>()
        {
            @Override
            public void completion(boolean success, List<LoyaltyCard> object, Exception exception)
            {
                ProgressDialogFragment.dismissLoadingProgress(getSupportFragmentManager());

                Intent intent = new Intent(LoyaltyCardActivity.this, MDHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.push_down_in, R.anim.nothing);
            }
        });

    }

    public void openSlider()
    {
        // Uses the same call that the click and back handlers use to move the panel to Top.
        panelLayout.setPanelOffset(MDSlidingPanelLayout.State.Top, 0, true);
    }

    public void activeOffers()
    {
        // Changes the drag bar label, then tells the coupons fragment to switch to its active
        // state.
        customTextView.setText(R.string.loyaltycard_coupons_enabled_panel);
        fragmentSlider.activeCoupons();

    }

    private void animateViewHide(View ribbonNewCoupons,int animationID) {
        // Runs only for a VISIBLE view. Fill-after keeps the faded end frame, and the end listener
        // sets GONE so that a later animateViewShow passes its check.
        if(ribbonNewCoupons.getVisibility()!=View.GONE && ribbonNewCoupons.getVisibility()!=View.INVISIBLE) {
            Animation slideOut = AnimationUtils.loadAnimation(this, animationID);
            slideOut.setFillAfter(true);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ribbonNewCoupons.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ribbonNewCoupons.startAnimation(slideOut);
        }
    }

    private void animateViewShow(View ribbonNewCoupons,int animationID) {
        // Runs only for a GONE view, so VISIBLE and INVISIBLE views are skipped. The view is made
        // VISIBLE before the animation starts so the fade-in can be seen.
        if(ribbonNewCoupons.getVisibility()!=View.VISIBLE && ribbonNewCoupons.getVisibility()!=View.INVISIBLE) {
            Animation slideOut = AnimationUtils.loadAnimation(this, animationID);
            slideOut.setFillAfter(true);
            ribbonNewCoupons.setVisibility(View.VISIBLE);
            ribbonNewCoupons.startAnimation(slideOut);
        }
    }


    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up opens home with the same flags used after a redemption, but with the slide
                // animation.
                Intent intent = new Intent(LoyaltyCardActivity.this, MDHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void closePanelSlide() {
        // INVISIBLE hides the panel but keeps the space it takes in the layout.
        panelLayout.setVisibility(View.INVISIBLE);
    }
}
