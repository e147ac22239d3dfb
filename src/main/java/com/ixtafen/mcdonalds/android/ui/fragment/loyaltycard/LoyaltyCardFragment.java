/*
 * Shows a points loyalty card screen. It reads the card row through a cursor loader and gets the
 * card's event condition, active instance and state from the injected manager. It then drives a
 * fold and flip animation cycle, a round progress ring and a check-in button. A button tap asks
 * the manager for one or two points. Success moves the screen to POSTCHECKING and animates the
 * ring, while failure maps the server message to a dialog. Most handlers read the fields filled
 * when the load finishes (loyaltyCard, condition, instanceActive, loyaltyCardstate), so they rely
 * on a load having completed first.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.loyaltycard;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import co.braviria.sdk.content.loyaltycard.model.LoyaltyCard;
import co.braviria.sdk.content.loyaltycard.model.LoyaltyCardInstance;
import co.braviria.sdk.network.error.ServerApiException;
import co.braviria.sdk.network.error.ServerError;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.managers.events.EventConditionFactory;
import com.ixtafen.mcdonalds.android.managers.events.PostCheckinImageEventsProvider;
import com.ixtafen.mcdonalds.android.managers.events.PostCheckinTextEventsProvider;
import com.ixtafen.mcdonalds.android.managers.events.PreCheckinImageEventsProvider;
import com.ixtafen.mcdonalds.android.managers.events.PreCheckinTextEventsProvider;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.IdleManager;
import com.ixtafen.mcdonalds.android.managers.loyaltycard.LoyaltyCardManager;
import com.ixtafen.mcdonalds.android.models.events.EventCondition;
import com.ixtafen.mcdonalds.android.models.events.EventValueType;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardActivity;
import com.ixtafen.mcdonalds.android.ui.activity.loyaltycard.LoyaltyCardInstructionsActivity;
import com.ixtafen.mcdonalds.android.ui.fragment.account.dialog.AccountAbstractDialog;
import com.ixtafen.mcdonalds.android.ui.fragment.popupDialogs.ProgressDialogFragment;
import com.ixtafen.mcdonalds.android.ui.view.component.AmountLoyaltyCardView;
import com.ixtafen.mcdonalds.android.ui.view.component.EaseTextView;
import com.ixtafen.mcdonalds.android.ui.view.component.FlipBookView;
import com.ixtafen.mcdonalds.android.ui.view.component.FoldingLayout;
import com.ixtafen.mcdonalds.android.ui.view.component.RoundProgressView;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.android.utility.events.MDCallback;
import com.ixtafen.mcdonalds.database.beans.loyaltycard.LoyaltyCardState;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.cursor.loyalty.LoyaltyCardCursorHelper;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Registers itself as the listener for its loader, clicks, flip and fold ends, dialog buttons and
 * idle timeouts, so all these callbacks share the fields below and run in whatever order the views
 * and the loader deliver them.
 */
public class LoyaltyCardFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, FlipBookView.OnFlipFinishedListener, FoldingLayout.OnFoldListener, AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener, IdleManager.OnIdleListener {
    /**
     * One duration shared by the fold, the progress ring and the easing text; onFoldFinished sets
     * it back on the fold after a redeemed card has set it to zero.
     */
    private static final int FOLDING_DURATION = 600;
    /**
     * Delay in milliseconds, passed to Handler.postDelayed, before the first progress animation
     * starts.
     */
    private static final int INITIAL_SCORE_DURATION = 300;
    /**
     * Flip duration used when the idle timer fires, set through setFlipDuration in onIdleJump.
     */
    private static final int IDLE_DURATION = 30;
    /**
     * Flip duration used after a successful check-in, set in setImagePostChecking.
     */
    private static final int WAITING_DURATION = 3517;
    /**
     * Loader id; onCreateLoader builds a loader only for this id and onLoadFinished handles only
     * this id.
     */
    private static final int CURSOR_LOADER_LOYALTY = 8745965;

    private FoldingLayout foldView;
    private RoundProgressView roundProgress;
    private Button button;
    private EaseTextView easeText;
    private FlipBookView flipbook;

    /**
     * Built from the manager's card each time the loader finishes; its type picks double points,
     * the inactive look and whether the button can be enabled.
     */
    private EventCondition condition;
    private ImageView doublePoint;
    private LoyaltyCard loyaltyCard;
    private LoyaltyCardInstance instanceActive;
    private AmountLoyaltyCardView amount;

    private TextView easeTextFinish;
    private TextView lastDay;
    private TextView time;
    private View loyaltyCardHelp;
    private View panelTime;

    private enum State {
        PRECHECKING, POSTCHECKING, IDLE
    }

    /**
     * Screen phase: starts as PRECHECKING, becomes POSTCHECKING after a successful point request,
     * IDLE when the idle timer fires, and goes back to PRECHECKING whenever a flip finishes.
     */
    private State state = State.PRECHECKING;
    /**
     * Card state computed from the loaded card; REDEEMEDOFFER and FINISHED change what the button
     * does and which views are shown.
     */
    LoyaltyCardState.State loyaltyCardstate;
    /**
     * Set by the injection in onActivityCreated, so it is null before that call.
     */
    @Inject
    LoyaltyCardManager loyaltyCardManager;

    private long timer;

    public LoyaltyCardFragment() {
    }

    /**
     * Creates a fragment with no arguments; all its data comes from the loader later.
     */
    public static LoyaltyCardFragment getInstance() {
        return new LoyaltyCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_loyaltycard, container, false);

        foldView = (FoldingLayout) view.findViewById(R.id.foldView);
        roundProgress = (RoundProgressView) view.findViewById(R.id.roundProgressView);
        button = (Button) view.findViewById(R.id.button);
        easeText = (EaseTextView) view.findViewById(R.id.easeText);
        easeTextFinish = (TextView) view.findViewById(R.id.easeTextFinish);
        flipbook = (FlipBookView) view.findViewById(R.id.flipBook);
        doublePoint = (ImageView) view.findViewById(R.id.double_image);
        amount = (AmountLoyaltyCardView) view.findViewById(R.id.amountLoyaltyCard);

        lastDay = (TextView) view.findViewById(R.id.loyalty_last_day);
        time = (TextView) view.findViewById(R.id.loyalty_hour);

        loyaltyCardHelp = view.findViewById(R.id.loyalty_card_help);
        panelTime = view.findViewById(R.id.loyalty_time);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs before getData so that loyaltyCardManager is already set when the loader
        // callback reads it.
        MDApplication.getApplicationComponent(getActivity()).inject(this);
        setListener();
        getData();
        // setData comes after setListener and getData and starts the idle timer, so idle callbacks
        // can only begin once the views have been wired.
        setData();

        // Pads the root view at the top by the theme's action bar height; if the attribute does
        // not resolve, the padding stays 0.
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        getView().setPadding(0, actionBarHeight, 0, 0);
    }

    private void setData() {
        roundProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        foldView.setInterpolator(new AccelerateDecelerateInterpolator());
        foldView.setOnFoldListener(this);
        foldView.setDuration(FOLDING_DURATION);
        // Direction -1 is the value onFoldFinished treats as the forward fold that starts a flip.
        foldView.setDirection(-1);

        flipbook.setOnFlipFinishedListener(this);
        roundProgress.setDuration(FOLDING_DURATION);
        easeText.setDuration(FOLDING_DURATION);
        // Registers this fragment to receive onIdleJump; the manager is stopped in onPause, on any
        // click, and when the card is redeemed or finished.
        IdleManager.getInstance().startManager(getActivity(), this);
        IdleManager.getInstance().startTimer();
    }

    private void setListener() {
        button.setOnClickListener(this);
        loyaltyCardHelp.setOnClickListener(this);
    }

    private void getData() {
        refreshCursor();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the idle manager started in setData; nothing in this class starts it again on
        // resume.
        IdleManager.getInstance().stopManager();
    }

    @Override
    public void onClick(View v) {
        // Any click, including the help view, stops the idle manager for the rest of this
        // fragment's life.
        IdleManager.getInstance().stopManager();
        if (v.getId() == button.getId()) {
            // A redeemed card's button sends no point request; it only opens the slider when the
            // host is a LoyaltyCardActivity.
            if (loyaltyCardstate == LoyaltyCardState.State.REDEEMEDOFFER) {
                if (getActivity() instanceof LoyaltyCardActivity) {
                    ((LoyaltyCardActivity) getActivity()).openSlider();
                }
            } else {
                // Double-point events award two points per check-in
                int i = condition.getType() == EventValueType.DOUBLE ? 2 : 1;
                // The button is disabled and a progress dialog shown before the request, so a
                // second tap cannot start another request while this one runs.
                setScreenDisabled();
                ProgressDialogFragment.showLoadingProgress(getActivity().getSupportFragmentManager());
                // The callback may run after the fragment has left its activity; every step inside
                // needs getActivity() for the fragment manager, dialogs and strings.
                loyaltyCardManager.createPointLoyaltyCard(loyaltyCard, i, new MDCallback.SuccessObjectException<Integer>() {
                    @Override
                    public void completion(boolean success, Integer poinstValance, Exception ex) {
                        // Returns early when detached, so the progress dialog is not dismissed and
                        // no dialog is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        ProgressDialogFragment.dismissLoadingProgress(getActivity().getSupportFragmentManager());
                        if (success) {
                            state = State.POSTCHECKING;
                            // The callback value is used as the new balance, and progress() is
                            // given the difference from the ring's current value. For example,
                            // with a current value of 3 and a returned 5, it passes 2. The button
                            // is not re-enabled on this path.
                            roundProgress.progress(poinstValance - roundProgress.getProgress());
                        } else {
                            // Server errors are matched first by their message text, ignoring
                            // case, and only then by error code.
                            if (ex instanceof ServerApiException) {
                                String message = ((ServerApiException) ex).getMessage();
                                if (message.equalsIgnoreCase("Request would exceed Point limit for the day")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_dalaytime_fail), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Transaction Id is not valid")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_transitionid_fail), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Too many requests")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_too_many_request), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Card is currently inactive")) {
                                    // The daily start and end hours are formatted and put into the
                                    // inactive message in that order.
                                    String endTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(loyaltyCard.getDailyEndTime()));
                                    String startTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(loyaltyCard.getDailyStartTime()));
                                    DialogManager.showErrorLoyaltyServer(getActivity(), String.format(getString(R.string.loyalty_inactive), startTime, endTime), LoyaltyCardFragment.this);
                                } else if (message.toLowerCase().startsWith("payment")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_payment_error), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Transaction Id is not valid")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_transitionid_fail), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("No instances available")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_too_many_instances), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Inactive Card")) {
                                    DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_inactive_card), LoyaltyCardFragment.this);
                                } else if (message.equalsIgnoreCase("Maximum offers already activated")) {
                                    // This error uses a different dialog, whose button closes the
                                    // dialog and finishes the host activity.
                                    DialogManager.showErrorServer(getActivity(), getString(R.string.no_network_error_button), getString(R.string.loyaltycard_max_offer_activated_title), getString(R.string.loyaltycard_max_offer_activated_message), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
                                        @Override
                                        public void pressedButtonDialog(AccountAbstractDialog dialog, int button) {
                                            dialog.dismiss();
                                            getActivity().finish();
                                        }
                                    });
                                } else {
                                    // Reached only when no message matched: FORBIDDEN shows the
                                    // wifi dialog, INTERNAL_ERROR and BAD_REQUEST share one
                                    // message, and any other code gets the default message.
                                    ServerError serverError = ((ServerApiException) ex).getError();
                                    if (serverError == ServerError.FORBIDDEN) {
                                        showWifiErrorServer();
                                    } else if (serverError == ServerError.INTERNAL_ERROR || serverError == ServerError.BAD_REQUEST) {
                                        DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_internal_error), LoyaltyCardFragment.this);
                                    } else {
                                        DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_default_fail), LoyaltyCardFragment.this);
                                    }
                                }
                            } else {
                                // Exceptions that are not server API errors all show the default
                                // failure text.
                                DialogManager.showErrorLoyaltyServer(getActivity(), getString(R.string.loyalty_default_fail), LoyaltyCardFragment.this);
                            }
                            // Every failure path ends here. The button comes back only when the
                            // event is not inactive or the card is redeemed, and even then
                            // enabledButton may still keep it off.
                            setScreenEnabled();
                        }
                    }
                });
            }
        }

        // This is a separate check rather than an else, so a tap on the help view is handled no
        // matter how the button branch ended.
        if (v.getId() == loyaltyCardHelp.getId()) {
            startInstructionsActivity();
        }
    }

    private void showWifiErrorServer() {
        // The dialog's button listener is empty, so pressing it adds no action here.
        DialogManager.showWifiLoyaltyCardDeleteDialog(getActivity(), new AccountAbstractDialog.MDSimpleDialogScreenButtonExtraListener() {
            @Override
            public void pressedButtonDialog(AccountAbstractDialog dialog, int button) {
            }
        });
    }

    private void startInstructionsActivity() {
        Intent i = new Intent(getActivity(), LoyaltyCardInstructionsActivity.class);
        // Passes the card id and a false "show" flag to the instructions screen; this throws if no
        // card has been loaded yet.
        i.putExtra("loyaltyCardId", loyaltyCard.getId());
        i.putExtra("show", false);
        startActivity(i);
        // Applies a slide transition right after starting the activity.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void setScreenEnabled() {
        // Enables the button when the event is not inactive, or when the card is redeemed whatever
        // the event; enabledButton can still force it off at the daily point limit.
        if (condition.getType() != EventValueType.INACTIVE || loyaltyCardstate == LoyaltyCardState.State.REDEEMEDOFFER) {
            enabledButton(true);
        }
    }

    private void setScreenDisabled() {
        // Disables the button only outside IDLE and only for cards that are not redeemed, so a
        // redeemed card's slider button stays usable.
        if (state != State.IDLE && loyaltyCardstate != LoyaltyCardState.State.REDEEMEDOFFER) {
            enabledButton(false);
        }
    }

    @Override
    public void onIdleJump() {
        // The phase is set before the view work runs, and that work is posted to the UI thread.
        state = State.IDLE;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The idle cycle shows the pre-check-in pattern, uses the idle flip duration and
                // starts with a forward fold, which then leads to a flip in onFoldFinished.
                flipbook.setPattern(new PreCheckinImageEventsProvider(getActivity()).getElement(condition, loyaltyCard));
                flipbook.setFlipDuration(IDLE_DURATION);
                // state is already IDLE here, so this call leaves the button as it is.
                setScreenDisabled();
                foldView.fold();
            }
        });
    }

    private void setImagePostChecking() {
        // Only after a successful check-in does this set the post-check-in image and the waiting
        // duration and start the fold. In both branches the amount view gets the balance and the
        // remainder: with 10 points required and a balance of 4, it gets (4, 6).
        if (state == State.POSTCHECKING) {
            int resource = new PostCheckinImageEventsProvider(getActivity()).getElement(condition, loyaltyCard);
            flipbook.setImage(resource);
            flipbook.setFlipDuration(WAITING_DURATION);
            foldView.fold();
            if (instanceActive != null) {
                amount.setText(instanceActive.getPointsBalance(), loyaltyCard.getPointsRequired() - instanceActive.getPointsBalance());
                amount.invalidate();
            }
        } else {
            if (instanceActive != null) {
                amount.setText(instanceActive.getPointsBalance(), loyaltyCard.getPointsRequired() - instanceActive.getPointsBalance());
                amount.invalidate();
            }
        }
    }

    @Override
    public void onFoldFinished(int position, View view, int direction) {
        // Direction -1 means the forward fold has ended. For a redeemed card the next fold is made
        // instant, otherwise the normal duration is restored. Then the flip starts and the button
        // is disabled while it runs.
        if (direction == -1) {
            if (loyaltyCardstate == LoyaltyCardState.State.REDEEMEDOFFER) {
                foldView.setDuration(0L);
            } else {
                foldView.setDuration(FOLDING_DURATION);
            }

            flipbook.flip();
            setScreenDisabled();
        } else {
            // A reverse fold has ended. Outside IDLE, the direction is flipped back for the next
            // cycle; because direction here is not -1, this leads to re-enabling the button.
            if (state != State.IDLE) {
                foldView.reverseDirection();
                if (direction == -1) {
                    foldView.fold();
                } else {
                    setScreenEnabled();
                }
            }
        }
    }

    @Override
    public void onFlipFinished() {
        // After a flip, the fold runs back in the reversed direction and the phase returns to
        // PRECHECKING, ready for the next cycle.
        foldView.reverseDirection();
        foldView.fold();
        state = State.PRECHECKING;
    }

    /**
     * Reloads the card row; also called once from getData during setup.
     */
    public void refreshCursor() {
        refreshCursor(CURSOR_LOADER_LOYALTY);
    }

    private void refreshCursor(int cursor) {
        // Uses the activity's loader manager. It creates the loader the first time and restarts it
        // afterwards, so the card is queried again instead of reusing the old result.
        if (getActivity().getSupportLoaderManager().getLoader(cursor) == null) {
            getActivity().getSupportLoaderManager().initLoader(cursor, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(cursor, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == CURSOR_LOADER_LOYALTY) {
            // Queries the whole loyaltyCard URI with no projection, selection or sort order; only
            // the first row is read later.
            return new CursorLoader(getActivity(), DataContract.getContentUri("loyaltyCard"), null, null, null, null);
        }

        // Any other id gets no loader.
        return null;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the loyalty loader's result is handled; other ids are ignored.
        switch (loader.getId()) {
            case (CURSOR_LOADER_LOYALTY):
                couponsLoaderFinished(data);
                break;
        }
    }

    private void couponsLoaderFinished(Cursor data) {
        // A null or empty cursor loads no card and only asks for the button to be disabled.
        if (data != null && data.getCount() > 0) {
            LoyaltyCardCursorHelper loyaltyCardCursorHelper = loyaltyCardManager.getLoyaltyCardFacade().getCursorHelper();
            data.moveToFirst();
            // The card is read from the first row before the activity check, so loyaltyCard is set
            // even when the fragment is detached.
            loyaltyCard = loyaltyCardCursorHelper.readCursor(data);
            if (getActivity() != null) {
                // Instances, the condition and the active instance all come from the manager; the
                // condition is built from the manager's card, not from the cursor row.
                loyaltyCard.setInstances(loyaltyCardManager.getInstancesLoyaltyCard());
                condition = EventConditionFactory.getEventCondition(loyaltyCardManager.getLoyaltyCard());
                instanceActive = loyaltyCardManager.getActiveInstanceLoyaltyCard();
                loyaltyCardstate = LoyaltyCardState.getState(loyaltyCard);
                // The hours panel is hidden first and shown only when the start and end differ
                // both as raw values and as formatted strings.
                panelTime.setVisibility(View.GONE);
                if (loyaltyCard.getDailyEndTime() != loyaltyCard.getDailyStartTime()) {
                    String endTime = DateUtility.parseHourToString(DateUtility.parseHourToData(loyaltyCard.getDailyEndTime()));
                    String startTime = DateUtility.parseHourToString(DateUtility.parseHourToData(loyaltyCard.getDailyStartTime()));
                    if (!endTime.equalsIgnoreCase(startTime)) {
                        time.setText(String.format("%1s-%2s UUR", startTime, endTime));
                        panelTime.setVisibility(View.VISIBLE);
                    }
                }

                // The end date string is parsed and shown as a day.
                lastDay.setText(DateUtility.parseDayToString(DateUtility.parseStringToDataZ(loyaltyCard.getEndDate())));
                // setVisualState runs first, because it sets loyaltyCardstate's visual effects and
                // button text that the later steps build on; setImagePostChecking may start the
                // fold cycle.
                setVisualState();
                setMessageChecking();
                setLoyaltyProgress();
                setDoublePoint();
                setImagePostChecking();
                setInactiveStatus();

                // Requests made today are compared with the per-day request limit and can disable
                // the button after all earlier steps. isMaxPointPerDay compares the same count
                // with the per-day point limit instead.
                int pointToday = loyaltyCardManager.pointsRequestDate(Calendar.getInstance());
                if (pointToday >= loyaltyCard.getMaxPointsRequestsPerDay()) {
                    enabledButton(false);
                }

            }
        } else {
            // With no card row, loyaltyCardstate is not REDEEMEDOFFER, so the button is disabled
            // unless the phase is IDLE.
            setScreenDisabled();
        }
    }

    private void setInactiveStatus() {
        // Inactive events get one ring color and every other event type gets the other.
        if (condition.getType() == EventValueType.INACTIVE) {
            roundProgress.setProgressCircleColor(Color.parseColor("#d9d9d9"));
        } else {
            roundProgress.setProgressCircleColor(Color.parseColor("#ffcc00"));
        }
    }

    private void setDoublePoint() {
        // The double badge is shown only for DOUBLE events; a FINISHED card hides it in
        // setVisualState before this runs again.
        if(condition.getType() == EventValueType.DOUBLE) {
            doublePoint.setVisibility(View.VISIBLE);
        } else {
            doublePoint.setVisibility(View.GONE);
        }
    }

    private void setLoyaltyProgress() {
        // The max==0 check sets up the ring only once per view, so later reloads do not restart
        // the initial animation. With 10 required and a balance of 7, the max becomes 10,
        // progress(7) runs after the delay, and the amount view gets (7, 3).
        if (instanceActive != null && roundProgress.getMax() == 0) {
            roundProgress.setMax(loyaltyCard.getPointsRequired());
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    roundProgress.progress(instanceActive.getPointsBalance());
                }
            }, INITIAL_SCORE_DURATION);
            amount.setText(instanceActive.getPointsBalance(), loyaltyCard.getPointsRequired() - instanceActive.getPointsBalance());
        }
    }

    private void setMessageChecking() {
        easeTextFinish.setVisibility(View.GONE);
        String textPrecheckin;
        // Pre-check-in text is used only in PRECHECKING and while the daily point limit is not
        // reached; otherwise the post-check-in text is used.
        if (state == State.PRECHECKING && !isMaxPointPerDay()) {
            textPrecheckin = new PreCheckinTextEventsProvider(getActivity()).getElement(condition, loyaltyCard);
        } else {
            textPrecheckin = new PostCheckinTextEventsProvider(getActivity()).getElement(condition, loyaltyCard);
        }

        if (loyaltyCardstate == LoyaltyCardState.State.FINISHED) {
            // The Java literal "\\n" is a backslash followed by n, so escaped line breaks in the
            // text become real newlines before the first one is searched for.
            textPrecheckin = textPrecheckin.replace("\\n", "\n");
            int changeLine = textPrecheckin.indexOf("\n");
            if (changeLine != -1) {
                // Highlight the first line of the message
                Spannable wordToSpan = new SpannableString(textPrecheckin);
                // The color, bold and 1.2 size spans cover positions 0 to changeLine, which is the
                // first line without its newline.
                wordToSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.mcdonalds_background)), 0, changeLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, changeLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new RelativeSizeSpan(1.2f), 0, changeLine, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                easeTextFinish.setText(wordToSpan);
                easeTextFinish.setVisibility(View.VISIBLE);
                easeText.setVisibility(View.GONE);
            } else {
                // Without a line break the finished text is shown plain in the static view, and
                // the easing view is hidden as well.
                easeText.setVisibility(View.GONE);
                easeTextFinish.setText(textPrecheckin);
                easeTextFinish.setVisibility(View.VISIBLE);
            }
        } else {
            // For cards that are not finished, the {START_TIME} and {END_TIME} placeholders are
            // replaced with the formatted daily hours before the easing animation.
            String endTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(loyaltyCard.getDailyEndTime()));
            String startTime = DateUtility.parseHourToBodyString(DateUtility.parseHourToData(loyaltyCard.getDailyStartTime()));
            textPrecheckin = textPrecheckin.replace("{START_TIME}", startTime).replace("{END_TIME}", endTime);
            easeText.easeIn(textPrecheckin);
        }
    }

    private void setVisualState() {
        // A redeemed card shows the done image and a full ring, relabels the button, stops the
        // idle timer and tells the host to activate offers. The button is then enabled, unless the
        // daily limit or an inactive event turns it off.
        if (loyaltyCardstate == LoyaltyCardState.State.REDEEMEDOFFER) {
            amount.setImage(R.drawable.loyalty_back_done);
            roundProgress.setProgress(loyaltyCard.getPointsRequired());
            button.setBackgroundResource(R.drawable.button_yellow);
            button.setText(getText(R.string.loyaltycard_coupons_button_redeemed));
            IdleManager.getInstance().stopManager();
            if (getActivity() instanceof LoyaltyCardActivity) {
                ((LoyaltyCardActivity) getActivity()).activeOffers();
            }
            enabledButton(true);
        } else if (loyaltyCardstate == LoyaltyCardState.State.FINISHED) {
            amount.setImage(R.drawable.loyalty_back_done);
            roundProgress.setVisibility(View.GONE);
            doublePoint.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            loyaltyCardHelp.setVisibility(View.GONE);
            IdleManager.getInstance().stopManager();
            if (getActivity() instanceof LoyaltyCardActivity) {
                ((LoyaltyCardActivity) getActivity()).panelLayout.setEnabled(false);
                ((LoyaltyCardActivity) getActivity()).dragHandle.setVisibility(View.INVISIBLE);
                ((LoyaltyCardActivity) getActivity()).closePanelSlide();
            }
        } else {
            // Every other state makes the animation views and badge visible; setDoublePoint then
            // decides the badge.
            flipbook.setVisibility(View.VISIBLE);
            roundProgress.setVisibility(View.VISIBLE);
            doublePoint.setVisibility(View.VISIBLE);
            foldView.setVisibility(View.VISIBLE);
        }

        // Runs after every branch above, so an inactive event disables the button even for a
        // redeemed card.
        if (condition.getType() == EventValueType.INACTIVE) {
            enabledButton(false);
        }
    }

    @Override
    public void pressedButtonDialog(AccountAbstractDialog dialog, int button) {
    }

    /**
     * Queries today's count on every call. It is false when no card has been loaded or the card is
     * redeemed, and true once today's count reaches the card's per-day point limit.
     */
    private boolean isMaxPointPerDay() {
        int pointToday = loyaltyCardManager.pointsRequestDate(Calendar.getInstance());
        return loyaltyCard != null && pointToday >= loyaltyCard.getMaxPointsPerDay() && loyaltyCardstate != LoyaltyCardState.State.REDEEMEDOFFER;
    }

    private void enabledButton(boolean enabled) {
        // Every enable or disable of the button in this class goes through here, so reaching the
        // daily point limit overrides any request to enable it.
        if (isMaxPointPerDay()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(enabled);
        }
    }
}
