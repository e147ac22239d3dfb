/*
 * Runs an active coupon card that flips between a front and a back face through a FoldingLayout,
 * with an activation view and an open view that slide up and down around it. A tap on the fold
 * area or the open view first goes to the front face's preview. If the preview does not open, the
 * card folds and the state becomes ANIMATING. When the fold ends, its direction picks openCoupon
 * or closeCoupon, and their slide animations end by setting FRONT or BACK and notifying the
 * listener. The coupon, listener and state are passed down to the four inner views found in
 * onFinishInflate, and onLayout works out the top margin that places the activation and open
 * views.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.models.coupon.MDCouponRedemptionState;
import com.ixtafen.mcdonalds.android.ui.view.component.FoldingLayout;
import com.ixtafen.mcdonalds.dagger.component.AppComponent;

public class MDCouponViewActive extends MDCouponViewInnerView
		implements FoldingLayout.OnFoldListener, CouponView {

	private static final String TAG = "MDCouponViewActive";
	// Flip layout of the coupon
	public FoldingLayout layoutSwitcher;
	// Coupon views
	private MDCouponViewActiveBack backView;
	private MDCouponViewActiveFront frontView;
	private MDCouponViewActivation activationView;
	private MDCouponViewOpen openView;
	// Internal state of the coupon
	private int currentMarginTop = 0;
	/**
	 * Starts at FRONT. While ANIMATING, taps are ignored, and a finished fold opens or closes the
	 * coupon.
	 */
	private MDCouponViewState state = MDCouponViewState.FRONT;
	/**
	 * Cleared by the first updateState call, so that call positions the inner views only once;
	 * later positioning comes from onLayout.
	 */
	boolean first = true;


	public MDCouponViewActive(final Context context) {
		
		super(context);
	}

	
	/**
	 * @see View#View(Context, AttributeSet)
	 */
	public MDCouponViewActive(final Context context, final AttributeSet attrs) {
		
		super(context, attrs);
	}

	
	/**
	 * @see View#View(Context, AttributeSet, int)
	 */
	public MDCouponViewActive(final Context context, final AttributeSet attrs, final int defStyle) {
		
		super(context, attrs, defStyle);
	}

	
	/**
	 * Returns the current state of the coupon view
	 **/
	@Override
	public MDCouponViewState getState() {
		return this.state;
	}

	
	public FoldingLayout getLayoutSwitcher() {
		return this.layoutSwitcher;
	}

	
	public MDCouponViewActivation getActivationView() {
		return this.activationView;
	}

	
	public MDCouponViewOpen getOpenView() {
		return this.openView;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void inject(final AppComponent appComponent) {
		
		appComponent.inject(this);
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		// The parent's params must be FrameLayout params or the cast throws; before the view is
		// attached they may be null, and the gravity step is then skipped.
		final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
		if (params != null) {
			params.gravity = Gravity.TOP | Gravity.LEFT;
			this.requestLayout();
		}

		// Find views
		this.backView = (MDCouponViewActiveBack)findViewById(R.id.coupon_back);
		this.frontView = (MDCouponViewActiveFront)findViewById(R.id.coupon_front);
		this.activationView = (MDCouponViewActivation)findViewById(R.id.coupon_activation);
		this.openView = (MDCouponViewOpen)findViewById(R.id.coupon_open);
		this.layoutSwitcher = (FoldingLayout)findViewById(R.id.coupon_layout_switcher);

		// Set click listeners of activation view
		if (this.layoutSwitcher != null) {
			// The fold area and the open view use the same click path through couponPressed.
			this.layoutSwitcher.setOnClickListener(onCouponClickListener());
			this.layoutSwitcher.setOnFoldListener(this);
		}

		// Set click listener to open view
		this.openView.setOnClickListener(onCouponClickListener());

		// Set view to viewer state
		this.activationView.setViewer();
		// Passes a listener set before inflation down to the inner views, which did not exist when
		// setListener ran.
		this.updateListeners();
	}

	
	/**
	 * Returns the {@link View.OnClickListener} for the coupon
	 */
	private View.OnClickListener onCouponClickListener() {
		
		return new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
	
				couponPressed();
			}
		};
	}
	
	
	/**
	 * Triggered if someone presses the coupon view area
	 */
	private void couponPressed() {

		// The preview overlay gets the tap first; the card folds only when openPreview returns
		// false.
		MDCouponPreviewView preview = this.frontView.getOverlayView();
		if(!preview.openPreview()){
			animateCoupon();
		}		
	}
	
	
	/**
	 * Let's the coupon folder open back or front
	 */
	public void animateCoupon() {

		// Front coupon and back coupon
		if (this.state == MDCouponViewState.BACK || this.state == MDCouponViewState.FRONT) {
			
			// BACK folds with -1 and FRONT with 1; onFoldFinished reads that direction and runs
			// openCoupon for -1 and closeCoupon otherwise. In any other state a tap does nothing
			// here.
			if (this.state == MDCouponViewState.BACK) {
				this.layoutSwitcher.setDirection(-1);
			} else {
				this.layoutSwitcher.setDirection(1);
			}
			this.fold();
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		
		// Only on a change of bounds. The margin depends on the switcher's height, and
		// getInnerHeight falls back to the measured height while the laid-out height is still 0.
		if (changed) {
			// Calculate top margin from View height and inner coupon height
			final int topMargin = TopMarginUtil.calculateTopMargin(getContext(), getInnerHeight(layoutSwitcher));
			// Refresh view
			final FrameLayout.LayoutParams layoutSwitcherParams = (FrameLayout.LayoutParams) this.layoutSwitcher.getLayoutParams();
			// The margin is written into the switcher's existing params and takes effect in the
			// layout pass requested next.
			layoutSwitcherParams.topMargin = topMargin;
			requestLayout();

			// Calculate state of the current coupon view
			this.currentMarginTop = layoutSwitcherParams.topMargin;

			// These are the same placement calls updateState makes once on its first run, now
			// using the fresh margin.
			if (this.openView != null) {
				this.openView.updateOpenView(this.layoutSwitcher, this.currentMarginTop);
			}

			// Update activation view
			if (this.activationView != null) {
				this.activationView.setLayoutReference(this.layoutSwitcher);
				this.activationView.setMarginTop(this.currentMarginTop);
				this.activationView.updateActivationView();
			}
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		
		// Determine size
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		// Only the size part of each spec is read, so an AT_MOST or UNSPECIFIED spec is treated as
		// an exact size.
		final int height = MeasureSpec.getSize(heightMeasureSpec);

		// Set dimensions
		this.setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	public int getCurrentMarginTop() {
		return this.currentMarginTop;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setListener(final MDCouponViewInnerView.CouponListener listener) {
		// The superclass stores the listener; updateListeners then hands it to each inner view
		// that is already inflated.
		super.setListener(listener);

		// Update listeners
		this.updateListeners();
	}
	

	/**
	 * Assigns a listener to the activation view
	 */
	public void setChangeTearListener(MDCouponViewActivation.OnChangeTearListener listener) {
		
		// No null check: call this only after inflation, or it throws.
		this.activationView.setChangeTearListener(listener);
	}


	/**
	 * Updates all listeners from this class to the inner views
	 */
	public void updateListeners() {
		// Update front view, back view and activation view
		if (this.frontView != null) {
			// All inner views share the one listener returned by getListener, null included.
			this.frontView.setListener(this.getListener());
		}
		
		if (this.backView != null) {
			this.backView.setListener(this.getListener());
		}
		
		if (this.activationView != null) {
			this.activationView.setListener(this.getListener());
		}
		
		if (this.openView != null) {
			this.openView.setListener(this.getListener());
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setActive(final boolean active) {
		
		super.setActive(active);

		// Update views if active or not
		if (this.frontView != null) {
			// The front is active only in FRONT and while this view is active; the back is active
			// in any state for which isFrontState is false.
			this.frontView.setActive(this.isActive() && (state == MDCouponViewState.FRONT));
		}
		
		if (this.backView != null) {
			this.backView.setActive(this.isActive() && !state.isFrontState());
		}
		
		// A coupon whose redemption state is Active forces the ACTIVE view state. If the switcher
		// shows index 1, it folds back in the reversed direction, and because the state is ACTIVE,
		// not ANIMATING, onFoldFinished then neither opens nor closes.
		if(this.coupon != null && this.coupon.getRedemptionState() == MDCouponRedemptionState.Active) {
			
			setState(MDCouponViewState.ACTIVE);
			if(this.layoutSwitcher.getCurrentViewIndex() == 1) {
				
				this.layoutSwitcher.reverseDirection();
				this.layoutSwitcher.fold();
			}
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCoupon(final MDCoupon coupon) {
		
		super.setCoupon(coupon);

		// Update coupons in inner views
		if (this.frontView != null) {
			this.frontView.setCoupon(coupon);
		}
	
		if (this.backView != null) {
			this.backView.setCoupon(coupon);
			// refreshData reads the coupon's fields, so it runs only for a non-null coupon.
			if(coupon != null) {
			
				this.backView.refreshData();
			}
		}
	
		if (this.activationView != null) {
			this.activationView.setCoupon(coupon);
		}
	
		if(this.openView != null) {
			this.openView.setCoupon(coupon);
		}
			
		// Passes the current state down again after the inner views receive the new coupon.
		updateState();
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setState(MDCouponViewState state) {
		
		// Compare state
		if (this.state != state) {
			// updateState runs even when the state is unchanged, so setting the same state passes
			// it down again, and ERROR folds again each time.
			this.state = state;
		}
		
		// Update
		updateState();
	}
	
	
	/**
	 * Updates the views contained in this views
	 */
	private void updateState() {
		
		// Update front and back view
		if (this.frontView != null) {
			this.frontView.setActive(this.isActive() && this.state.isFrontState());
		}
		
		if (this.backView != null) {
			this.backView.setActive(this.isActive() && !this.state.isFrontState());
		}

		// Update views state
		if (this.backView != null) {
			this.backView.setState(this.state);
		}
		
		if (this.frontView != null) {
			this.frontView.setState(this.state);
		}
		
		if (this.activationView != null) {
			this.activationView.setState(this.state);
		}
		
		if(this.openView != null) {
			this.openView.setState(this.state);
		}

		// Only on the first call, the open and activation views are placed from the switcher and
		// currentMarginTop, which is still 0 unless onLayout has already run.
		if(this.first) {
			// Update open view
			if (this.openView != null && this.first) {
				this.openView.updateOpenView(this.layoutSwitcher, this.currentMarginTop);
			}
		
			// Open view to tear view
			if (this.activationView != null && this.first) {
				this.activationView.setLayoutReference(this.layoutSwitcher);
				this.activationView.setMarginTop(this.currentMarginTop);
				this.activationView.updateActivationView();
			}
		
			// Update view
			this.requestLayout();
			this.first = false;
		}

		
		// On error
		if (this.state == MDCouponViewState.ERROR) {
			// Trace: fold sets ANIMATING, which re-enters updateState without the ERROR branch,
			// then folds with -1; when the fold ends, onFoldFinished runs openCoupon, which ends
			// in FRONT.
			this.layoutSwitcher.setDirection(-1);
			this.fold();
		}
	}
	
	
	/**
	 * Trigger to fold the coupon
	 */
	public void fold() {
		// ANIMATING is set before folding so that onFoldFinished treats the end of this fold as
		// the end of an open or close.
		this.setState(MDCouponViewState.ANIMATING);
		this.layoutSwitcher.fold();
	}
	
	
	/**
	 * Trigger to fold the preview up
	 */
	public void foldUp() {
		// foldUp and foldDown leave the state as it is, so unless it is already ANIMATING,
		// onFoldFinished ignores the end of their fold.
		this.layoutSwitcher.setDirection(1);
		this.layoutSwitcher.fold();
	}
	
	
	/**
	 * Trigger to fold the preview down
	 */
	public void foldDown() {
		this.layoutSwitcher.setDirection(-1);
		this.layoutSwitcher.fold();
	}


	public void setActivationState(final float percentage) {
		
		if (this.layoutSwitcher != null) {

		}
	}


	/**
	 * Returns the real inner height without scaling
	 *
	 * @param view the view
	 * @return the inner real height
	 */
	public int getInnerHeight(final FoldingLayout view) {
		
		// getHeight is 0 before the first layout, so the measured height is used instead; the
		// result is 0 if neither is set yet.
		int result = view.getHeight();
		if (result == 0) {
			result = view.getMeasuredHeight();
		}
		
		return result;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFoldFinished(final int index, final View view, final int direction) {
		
		// Folds ending outside ANIMATING, such as foldUp, foldDown or the refold in setActive,
		// have no effect here.
		if (state == MDCouponViewState.ANIMATING) {
			if (direction == -1) {
				this.openCoupon();
			} else {
				this.closeCoupon();
			}
		}
	}

	
	/**
	 * Close coupon itself
	 */
	private void closeCoupon() {
		// Both distances are pixel sizes from dimension resources, truncated to int.
		final int openAnimation = (int)getContext().getResources().getDimension(R.dimen.coupon_open_animation_traslation);
		final int activationAnimation = (int)getContext().getResources().getDimension(R.dimen.coupon_activation_animation_traslation);

		// Check if we need animation compatibility
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			AnimatorSet set = new AnimatorSet();
			// From API 11 on, the open view slides up by openAnimation and then the activation
			// view slides down by activationAnimation. setDuration applies to each child, so each
			// slide takes 1000 ms, about 2000 ms in all.
			set.playSequentially(
					// Open animation view
					ObjectAnimator.ofFloat(this.openView, "translationY", new float[]{0, -openAnimation}),

					// Activation animation view
					ObjectAnimator.ofFloat(activationView, "translationY", new float[]{0, activationAnimation})
			);
			set.setDuration(1000).start();

			// BACK and the notification are posted 800 ms after start, while the first slide is
			// still running.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MDCouponViewActive.this.setState(MDCouponViewState.BACK);
					MDCouponViewActive.this.notifyCouponTapped(MDCouponViewActive.this.coupon);
				}
			}, 800);
		} else {
			// Below API 11, the same two slides are chained through listeners at 800 ms each, and
			// the open view's slide keeps its end position with fill-after.
			final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -openAnimation);
			anim.setFillAfter(true);
			anim.setFillEnabled(true);
			anim.setFillBefore(true);
			anim.setDuration(800);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(final Animation animation) {
					// Do nothing
				}

				@Override
				public void onAnimationEnd(final Animation animation) {
					// Activation animation view
					final TranslateAnimation anim = new TranslateAnimation(0, 0, 0, activationAnimation);
					anim.setFillAfter(false);
					anim.setFillEnabled(false);
					anim.setFillBefore(false);
					anim.setDuration(800);
					anim.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(final Animation animation) {
							// Do nothing
						}

						@Override
						public void onAnimationEnd(final Animation animation) {
							// BACK and the notification come once both slides are done.
							MDCouponViewActive.this.setState(MDCouponViewState.BACK);
							MDCouponViewActive.this.notifyCouponTapped(MDCouponViewActive.this.coupon);

							// Make sure the animation was finished before
							final Handler handler = new Handler();
							// The activation slide does not keep its end position, so setPlus
							// applies the final offset 10 ms after the animation ends.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									activationView.setPlus(activationAnimation);
								}
							}, 10);
						}

						@Override
						public void onAnimationRepeat(final Animation animation) {
							// Do nothing
						}
					});

					activationView.startAnimation(anim);
				}

				@Override
				public void onAnimationRepeat(final Animation animation) {
					// Do nothing
				}
			});

			openView.startAnimation(anim);
		}
	}

	
	/**
	 * Open coupon itself
	 */
	private void openCoupon() {
		final int openAnimation = (int)getContext().getResources().getDimension(R.dimen.coupon_open_animation_traslation);
		final int activationAnimation = (int)getContext().getResources().getDimension(R.dimen.coupon_activation_animation_traslation);

		// Check api versions
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			AnimatorSet set = new AnimatorSet();
			// Reverses closeCoupon: the activation view goes from activationAnimation to 0, then
			// the open view from -openAnimation to 0, at 800 ms each; FRONT and the notification
			// follow 1000 ms after start.
			set.playSequentially(
					// Activation animation view
					ObjectAnimator.ofFloat(activationView, "translationY", new float[]{activationAnimation, 0}),

					// Open animation view
					ObjectAnimator.ofFloat(openView, "translationY", new float[]{-openAnimation, 0})
			);

			set.setDuration(800).start();

			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MDCouponViewActive.this.setState(MDCouponViewState.FRONT);
					MDCouponViewActive.this.notifyCouponTapped(MDCouponViewActive.this.coupon);
				}
			}, 1000);
		} else {
			// Clears the offset that closeCoupon left through setPlus, so the slide starts from
			// activationAnimation over a zero base.
			activationView.setPlus(0);

			final TranslateAnimation anim = new TranslateAnimation(0, 0, activationAnimation, 0);
			anim.setFillAfter(false);
			anim.setFillEnabled(false);
			anim.setFillBefore(false);
			anim.setDuration(400);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(final Animation animation) {
					// Do nothing
				}

				@Override
				public void onAnimationEnd(final Animation animation) {
					// Open animation view
					final TranslateAnimation animOpen = new TranslateAnimation(0, 0, -openAnimation, 0);
					animOpen.setDuration(400);
					animOpen.setFillAfter(true);
					animOpen.setFillEnabled(true);
					animOpen.setFillBefore(true);
					animOpen.setDuration(800);
					openView.startAnimation(animOpen);

					// FRONT and the notification come as the open slide starts, not when it ends.
					MDCouponViewActive.this.setState(MDCouponViewState.FRONT);
					MDCouponViewActive.this.notifyCouponTapped(MDCouponViewActive.this.coupon);
				}

				@Override
				public void onAnimationRepeat(final Animation animation) {
					// Do nothing
				}
			});

			activationView.startAnimation(anim);
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCouponWidth() {

		// The width comes from the switcher and the height from this whole view, so the two can
		// differ in scale.
		return this.layoutSwitcher.getMeasuredWidth();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCouponHeight() {

		return this.getMeasuredHeight();
	}

	/**
	 * {@inheritDoc}
	 */ @Override
	public int getCouponMarginTop() {

		return this.currentMarginTop;
	}
}
