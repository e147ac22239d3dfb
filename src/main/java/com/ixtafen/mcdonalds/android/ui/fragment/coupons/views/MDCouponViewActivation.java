/*
 * Draws the activation panel of a coupon card. It shows a ribbon the user drags down to activate
 * the coupon, then the redemption content and a countdown once it is active. Touches on the ribbon
 * go through setOffset, which clamps the drag, moves the view by rewriting its FrameLayout
 * topMargin in updateActivationView, reports progress, and tells OnChangeTearListener when the
 * drag completes, moves or is cancelled. updateActive picks one of four displays (barcode, date
 * code, kiosk code, or none) and refreshes the timer text. setLayoutReference must be called
 * before updateActivationView or any drag, because the ribbon limits are measured from that
 * reference view, and setMarginTop and setPlus shift those limits.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponActivationHandler.ActiveCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.view.component.MDAnimatedBackgroundImage;
import com.ixtafen.mcdonalds.android.utility.DateUtility;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MDCouponViewActivation extends MDCouponViewInnerView {

  private static final String TAG = "MDCouponViewActivation";

  /**
   * Callbacks for the drag gesture: onActivateTear fires on every drag step whose progress reaches
   * 1, onMoveTear on every move event, and onCancelTear on release or cancel unless the state is
   * ACTIVATING.
   */
  public interface OnChangeTearListener {
    public void onActivateTear();

    public void onMoveTear();

    public void onCancelTear();
  }

  private TextView timerText;
  private View containerView;
  private View innerView;
  private ImageView ribbonView;

  public View getContainerView() {
    return containerView;
  }

  private OnChangeTearListener changeTearListener;
  /**
   * Pixels the ribbon sits below minRibbonPosition; setOffset keeps it between 0 and
   * maxRibbonPosition - minRibbonPosition.
   */
  private int currentDragOffset = 0;

  /**
   * Top-margin bounds for the ribbon, recomputed by updateActivationView once both reference
   * heights are known; both stay 0 until then.
   */
  private int minRibbonPosition = 0;
  private int maxRibbonPosition = 0;
  private MDAnimatedBackgroundImage backgroundImage;
  private View couponKiosk;
  private ViewGroup couponPromoCode;
  private TextView couponNoKiosk;
  private TextView errorText;
  private ViewGroup coupon_barcode;
  private ImageView barcodeImageView;
  private TextView barcodeCouponText;
  private TextView titleText;
  private View layoutReference;
  /**
   * Cached barcode image; showBarcode builds it only while this is null, so it is made once per
   * view instance.
   */
  private Bitmap barcodeBitmap;

  public MDCouponViewActivation(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public MDCouponViewActivation(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MDCouponViewActivation(Context context) {
    super(context);
  }

  @Override
  protected void inject(AppComponent appComponent) {
    appComponent.inject(this);
  }

  /**
   * Looks up the child views after inflation; updateView dereferences several of them, so the
   * inflated layout must contain these ids.
   */
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    containerView = findViewById(R.id.coupon_slideout_container);
    ribbonView = (ImageView) findViewById(R.id.coupon_ribbon);
    innerView = findViewById(R.id.coupon_slideout_frame);

    timerText = (TextView) findViewById(R.id.coupon_ribbon_timer);
    backgroundImage = (MDAnimatedBackgroundImage) findViewById(R.id.coupon_background_animation);
    couponPromoCode = (ViewGroup) findViewById(R.id.coupon_promocode);
    titleText = (TextView) findViewById(R.id.coupon_show_title);
    errorText = (TextView) findViewById(R.id.coupon_error_text);

    coupon_barcode = (ViewGroup) findViewById(R.id.coupon_barcode);
    barcodeImageView = (ImageView) findViewById(R.id.barcode);
    barcodeCouponText = (TextView) findViewById(R.id.barcode_coupon_text);

    couponKiosk = findViewById(R.id.coupon_by_kiosk);
    couponNoKiosk = (TextView) findViewById(R.id.coupon_by_no_kiosk);

    updateView();
  }

  /**
   * Encodes the text as a CODE_128 matrix and scales it horizontally by 4 into an ARGB bitmap;
   * returns null if encoding throws WriterException.
   */
  private Bitmap generateBarcodeBitmap(String textToEncode, Rect barcodeRect) {
    Bitmap imageBitmap = null;
    MultiFormatWriter writer = new MultiFormatWriter();
    // The text passes through Uri.encode before encoding, so the barcode holds the encoded form,
    // not the raw string.
    String finaldata = Uri.encode(textToEncode, "utf-8");

    try {
      // estimated width: 11 modules per encoded character
      int predictedWidth = (finaldata.length()) * 11;
      BitMatrix bm =
              writer.encode(
                      finaldata,
                      BarcodeFormat.CODE_128,
                      predictedWidth,
                      barcodeRect.height());
      // each barcode module is drawn 4 pixels wide
      imageBitmap =
              Bitmap.createBitmap(bm.getWidth() * 4, bm.getHeight(), Bitmap.Config.ARGB_8888);

      // Each pixel column i takes module i/4, so columns 0–3 show module 0 and columns 4–7 show
      // module 1, keeping each bar exactly 4 pixels wide with no smoothing.
      for (int i = 0; i < bm.getWidth() * 4; i++) {
        for (int j = 0; j < imageBitmap.getHeight(); j++) {
          imageBitmap.setPixel(i, j, bm.get(i / 4, j) ? Color.BLACK : Color.WHITE);
        }
      }
    } catch (WriterException e) {
      Log.e(TAG, "Unable to generate barcode", e);
    }

    return imageBitmap;
  }

  @Override
  protected void notifyCouponTapped(final MDCoupon coupon) {
// Not needed here
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Claims the full size offered by the specs first; super.onMeasure then runs and may set its
    // own measured size.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

  }

  /**
   * Every state change re-runs updateView so the ribbon artwork and animation follow the new
   * state.
   */
  @Override
  public void setState(MDCouponViewState state) {
    super.setState(state);
    updateView();
  }

  /**
   * Get height of inner view
   *
   * @return - 0 if undetermined
   */
  public int getInnerHeight() {
    // Before the first layout pass getHeight() is 0, so the measured height is used as a fallback.
    int i = 0;
    if (innerView != null) {
      if ((i = innerView.getHeight()) == 0) {
        i = innerView.getMeasuredHeight();
      }
    }
    return i;
  }

  @Override
  public void updateView() {
    super.updateView();

    // Skipped in the layout editor, where the animation and resources used here are not needed.
    if (!isInEditMode()) {
      containerView.setVisibility(View.VISIBLE);
      timerText.setVisibility(GONE);

      // The ribbon art follows the state: hidden on FRONT, the drag image on BACK, and the timer
      // image on ACTIVE or ACTIVATING.
      if (state == MDCouponViewState.FRONT) {
        ribbonView.setVisibility(GONE);
      }

      if (state == MDCouponViewState.BACK) {
        ribbonView.setImageDrawable(getResources().getDrawable(R.drawable.coupon_ribbon_drag));
        ribbonView.setVisibility(View.VISIBLE);
      }

      if (state == MDCouponViewState.ACTIVE || state == MDCouponViewState.ACTIVATING) {
        ribbonView.setImageDrawable(getResources().getDrawable(R.drawable.coupon_ribbon_time));
        ribbonView.setVisibility(View.VISIBLE);
      }

      // The background animation runs only while ACTIVE; in every other state it is stopped so it
      // does not keep animating off screen.
      if (state == MDCouponViewState.ACTIVE) {

        backgroundImage.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        backgroundImage.startAnimation();
      } else {
        backgroundImage.setVisibility(GONE);
        timerText.setVisibility(GONE);
        backgroundImage.stopAnimating();
      }
      timerText.setVisibility(View.VISIBLE);
      requestLayout();
    }
  }

  public OnChangeTearListener getChangeTearListener() {
    return changeTearListener;
  }

  public void setChangeTearListener(OnChangeTearListener changeTearListener) {
    this.changeTearListener = changeTearListener;
  }

  private boolean initialized;
  private int marginTop = 0;
  /**
   * Extra pixels set through setPlus; it is added to the ribbon top outside ACTIVE/ACTIVATING, and
   * half of it is added to the drag progress denominator.
   */
  int plus = 0;

  /**
   * Recomputes the ribbon limits and moves this view by setting its topMargin; it does nothing
   * until both the inner view and layoutReference report a height above 0.
   */
  public void updateActivationView() {

    if (this != null) {
      // below copy of method: getInnerHeight
      int activationViewHeight = 0;
      if (innerView != null) {
        if ((activationViewHeight = innerView.getHeight()) == 0) {
          activationViewHeight = innerView.getMeasuredHeight();
        }
      }

      // calculate limits:
      int normalLayoutHeight = layoutReference.getMeasuredHeight();

      initialized = (activationViewHeight > 0 && normalLayoutHeight > 0);

      if (initialized) {
        int top = 0;

        int i = (int) getContext().getResources().getDimension(R.dimen.coupon_activation_corner);
        int j = (int) getContext().getResources().getDimension(R.dimen.coupon_activation_minus);

        // Example: marginTop 0, reference height 400, inner height 300, minus dimension 20 gives
        // min 80 and max 400, so the drag range is 320 pixels.
        minRibbonPosition = marginTop + normalLayoutHeight - activationViewHeight - j;

        maxRibbonPosition = marginTop + normalLayoutHeight;

        // ACTIVE pins the ribbon at the bottom limit. ACTIVATING sits activationAnimation pixels
        // above it until setPlus supplies a non-zero value. Any other state follows the drag, e.g.
        // 80 + 100 + 0 = 180.
        if (state == MDCouponViewState.ACTIVE) {
          top = maxRibbonPosition;
        } else if (state == MDCouponViewState.ACTIVATING) {
          int activationAnimation =
                  (int) getContext().getResources().getDimension(R.dimen.coupon_activation_active);
          if (plus != 0) top = maxRibbonPosition;
          else top = maxRibbonPosition - activationAnimation;
        } else {
          top = minRibbonPosition + currentDragOffset + plus;
        }

        // The cast requires the parent to be a FrameLayout; changing the margin only takes effect
        // after the requestLayout below.
        FrameLayout.LayoutParams flm = (FrameLayout.LayoutParams) getLayoutParams();
        flm.topMargin = top;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        requestLayout();
      }
    }
  }

  public void setErrorMode() {
    if (errorText != null) {
      errorText.setVisibility(VISIBLE);
    }
    if (titleText != null) {
      titleText.setVisibility(GONE);
    }
  }

  /**
   * Does nothing unless the promo container, the coupon and its redemption code all exist. The
   * first matching flag wins, so a barcode coupon that is also free shows the barcode.
   */
  public void updateActive(ActiveCoupon activeCoupon) {
    if (couponPromoCode != null && coupon != null && coupon.getRedemptionCode() != null) {
      if (coupon.isBarcode()) {
        showBarcode(activeCoupon);
      } else if (coupon.isFree()) {
        showDatecode(activeCoupon);
      } else if (coupon.isShowkioskcode()) {
        showKioskcode(activeCoupon);
      } else {
        showNotKioskcode(activeCoupon);
      }
    }
  }

  /**
   * Shows three fields built from activeUntil: the time as HH.mm (14:05 becomes "14.05"), the day
   * string from DateUtility, and the year.
   */
  private void showDatecode(ActiveCoupon activeCoupon) {

    titleText.setText(R.string.coupon_free_text);
    couponKiosk.setVisibility(View.VISIBLE);
    couponPromoCode.setVisibility(View.VISIBLE);
    couponPromoCode.removeAllViews();

    String[] promo = new String[3];


    titleText.setVisibility(View.VISIBLE);
    couponNoKiosk.setVisibility(View.GONE);
    couponKiosk.setVisibility(View.GONE);
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(activeCoupon.activeUntil.getTime());

    promo[0] =
            String.format(
                    "%02d.%02d",
                    now.get(Calendar.HOUR_OF_DAY),
                    now.get(Calendar.MINUTE));
    promo[1] = DateUtility.parseDayToString(now);

    promo[2] = String.valueOf((now.get(Calendar.YEAR)));

    // Because the container was emptied just above, its child count is 0 here, so the three field
    // views are rebuilt on each call.
    if (couponPromoCode.getChildCount() != promo.length) {
      couponPromoCode.removeAllViews();

      for (int i = 0; i < promo.length; i++) {
        String promoChar = promo[i];
        ViewGroup promoLetterView = null;
        if (i != 2) {
          // View.inflate with a non-null root attaches the new layout and returns the root, so
          // promoLetterView is couponPromoCode itself and child i is the view just added.
          promoLetterView =
                  (ViewGroup)
                          View.inflate(getContext(), R.layout.view_coupon_letter, couponPromoCode);
        } else {
          promoLetterView =
                  (ViewGroup)
                          View.inflate(
                                  getContext(), R.layout.view_coupon_letter_rotate, couponPromoCode);
        }

        if (promoLetterView.getChildCount() > i) {
          // The cast relies on the root of the letter layout being a TextView.
          TextView promoLetter = (TextView) promoLetterView.getChildAt(i);
          promoLetter.setText(String.valueOf(promoChar));
          promoLetter.setTextSize(31);
          // The third field (the year) uses the rotated layout and a smaller text size of 24
          // instead of 31.
          if (i == 2) {
            promoLetter.setTextSize(24);
          }
        }

      }
    }
    updateTimerText(activeCoupon);
  }

  private void showNotKioskcode(ActiveCoupon activeCoupon) {
    couponKiosk.setVisibility(View.GONE);
    titleText.setVisibility(View.INVISIBLE);
    couponNoKiosk.setVisibility(View.VISIBLE);
    updateTimerText(activeCoupon);
  }

  /**
   * Formats the remaining seconds as minutes:seconds; for example 125 gives 2 minutes and 125 -
   * 120 = 5 seconds, shown as "02:05". Minutes above 99 print with more digits.
   */
  private void updateTimerText(ActiveCoupon activeCoupon) {
    long remainingSeconds = activeCoupon.getRemainingActiveTimeInSeconds();
    String stringTime =
            String.format(
                    "%02d:%02d",
                    TimeUnit.SECONDS.toMinutes(remainingSeconds),
                    TimeUnit.SECONDS.toSeconds(remainingSeconds)
                            - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.SECONDS.toMinutes(remainingSeconds)));
    timerText.setText(stringTime);
  }

  /**
   * Shows one letter view per character of the trimmed redemption code; the views are rebuilt only
   * when the character count differs from the current child count.
   */
  private void showKioskcode(ActiveCoupon activeCoupon) {
    titleText.setText(R.string.coupon_kioscode_text);
    titleText.setVisibility(View.VISIBLE);
    couponKiosk.setVisibility(View.VISIBLE);
    couponPromoCode.setVisibility(View.VISIBLE);
    couponNoKiosk.setVisibility(View.GONE);
    char[] promo = coupon.getRedemptionCode().trim().toCharArray();

    if (couponPromoCode.getChildCount() != promo.length) {
      couponPromoCode.removeAllViews();

      int written = 0;
      for (int i = 0; i < promo.length; i++) {
        char promoChar = promo[i];
        ViewGroup promoLetterView =
                (ViewGroup)
                        View.inflate(getContext(), R.layout.view_coupon_letter, couponPromoCode);
        // Each inflate appends to couponPromoCode, so child index written is the letter just
        // added.
        if (promoLetterView.getChildCount() > written) {
          TextView promoLetter = (TextView) promoLetterView.getChildAt(written);
          promoLetter.setText(String.valueOf(promoChar));
        }
        written++;
      }
      couponPromoCode.requestLayout();
    }
    updateTimerText(activeCoupon);
  }

  private void showBarcode(ActiveCoupon activeCoupon) {
    couponKiosk.setVisibility(View.VISIBLE);
    titleText.setText(R.string.coupon_show);
    titleText.setVisibility(View.VISIBLE);
    couponNoKiosk.setVisibility(View.INVISIBLE);

    // The bounds come from the image view's current size, which is 0 before layout; in that case
    // no bitmap is made and the error text is shown instead.
    Rect bounds = new Rect();
    bounds.set(0, 0, barcodeImageView.getWidth(), barcodeImageView.getHeight());

    if (activeCoupon.redemptionCode != null
            && barcodeBitmap == null
            && bounds.height() > 0
            && bounds.width() > 0) {
      barcodeBitmap = generateBarcodeBitmap(activeCoupon.redemptionCode, bounds);
    }

    if (barcodeBitmap == null) {
      errorText.setVisibility(VISIBLE);
      couponKiosk.setVisibility(View.INVISIBLE);
      coupon_barcode.setVisibility(View.INVISIBLE);
    } else {
      coupon_barcode.setVisibility(View.VISIBLE);
      errorText.setVisibility(View.INVISIBLE);
      BitmapDrawable background = new BitmapDrawable(getResources(), barcodeBitmap);
      background.setDither(false);
      barcodeImageView.setBackgroundDrawable(background);

      if (coupon.isBarcodeShowCode()) {
        barcodeCouponText.setText(activeCoupon.redemptionCode);
        barcodeCouponText.setVisibility(View.VISIBLE);
      } else {
        barcodeCouponText.setVisibility(View.INVISIBLE);
      }
    }
    updateTimerText(activeCoupon);
  }

  /**
   * Clamps the drag into [minRibbonPosition, maxRibbonPosition], stores it, moves the view, then
   * reports progress. Example with min 80 and max 400: an offset of 500 stores 320, and an offset
   * of -10 stores 0.
   */
  private void setOffset(int offset) {
    int current = minRibbonPosition + offset;
    current = Math.min(maxRibbonPosition, current);
    current = Math.max(minRibbonPosition, current);

    currentDragOffset = current - minRibbonPosition;
    updateActivationView();

    int overlayHeight =
            (int) getContext().getResources().getDimension(R.dimen.coupon_activationview_idle_overlap);
    float total = 0;
    int x = 0;
    if (plus != 0)
      x = plus / 2;

    // Progress is (idle overlap + drag) / (range + plus/2); with overlap 30, drag 290 and range
    // 320 it reaches 1.0 and fires onActivateTear.
    total = (maxRibbonPosition - minRibbonPosition) + x;

    float current_ = overlayHeight + currentDragOffset;
    if (total > 0) {
      notifyActivationViewProgress(coupon, (current_) / total);
    }

    if ((current_) / total >= 1) {
      if (changeTearListener != null) {
        changeTearListener.onActivateTear();
      }
    }
  }

  /**
   * Builds a fresh listener whose downPointY belongs to that instance, so offsets are measured
   * from where the current gesture started.
   */
  private OnTouchListener getTouchListener() {
    OnTouchListener touchListener =
            new OnTouchListener() {

              private float downPointY = 0.0f;

              public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                  case MotionEvent.ACTION_DOWN:
                    // Keeps the parent from taking over the gesture as a scroll while the ribbon
                    // is being dragged.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    downPointY = motionEvent.getRawY();
                    break;

                  case MotionEvent.ACTION_CANCEL:
                  case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    // Releasing or cancelling snaps the ribbon back to its starting point; cancel
                    // is not reported while ACTIVATING, so an activation already under way is not
                    // undone.
                    setOffset(0);
                    if (changeTearListener != null && state != MDCouponViewState.ACTIVATING) {
                      changeTearListener.onCancelTear();
                    }
                    break;

                  case MotionEvent.ACTION_MOVE:
                    // Uses raw screen Y, so moving the view does not change the reference point;
                    // dragging downward gives a positive offset.
                    int offset = (int) (motionEvent.getRawY() - downPointY);
                    setOffset(offset);
                    if (changeTearListener != null) {
                      changeTearListener.onMoveTear();
                    }
                    break;
                }

                // Returning true consumes every event so the listener keeps receiving the MOVE and
                // UP events of the gesture.
                return true;
              }
            };

    return touchListener;
  }

  /**
   * Attaches the drag handling to the ribbon; it must be called after inflation, once ribbonView
   * is set.
   */
  public void setViewer() {
    ribbonView.setOnTouchListener(getTouchListener());
  }

  public void setPlus(int activationAnimation) {
    plus = activationAnimation;
    updateActivationView();
  }

  public void setLayoutReference(View layoutReference) {
    this.layoutReference = layoutReference;
  }

  /**
   * Stored only; the new margin takes effect on the next updateActivationView call.
   */
  public void setMarginTop(int marginTop) {
    this.marginTop = marginTop;
  }
}
