/*
 * A ViewPager that holds back its adapter until an intro animation runs, then settles into normal
 * card paging. During INIT, setAdapter only stores the adapter. startAnimation then hands it to
 * ViewPager, jumps to the end, and after a 100 ms delay scrolls slowly to the target page while
 * pages tilt by scroll progress. finishAnimation ends the intro. It is reached either from
 * onPageScrolled at the target page or from any intercepted touch. It restores normal speed and
 * position-based tilt, sets IDLE and notifies the listener.
 */
package com.ixtafen.mcdonalds.android.ui.view.coupons;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.ixtafen.mcdonalds.android.ui.fragment.coupons.MDCouponsFragment;

import java.lang.reflect.Field;

public class CuoponsViewPagerAnimator extends ViewPager {


	/**
	 * ANGLECARD is degrees of tilt per page of offset once the pager is idle. INITDELAYED is the
	 * number of milliseconds startAnimation waits before the intro scroll starts.
	 */
	static final int ANGLECARD = 30,INITDELAYED= 100;
	/**
	 * The intro duration factor for each page. startAnimation multiplies it by the page count, so
	 * 4 pages give 3.0.
	 */
	static double ANIMATIONSPEED = 0.75;


	public enum BeginAnimationState {
		INIT,
		RUNNING,
		IDLE;
	}

	public enum BeginAnimationOrientation {
		LEFT,
		RIGHT
	}

	/**
	 * Stays INIT until the delayed intro runnable runs. setAdapter checks it to decide whether to
	 * hold the adapter back.
	 */
	private BeginAnimationState state = BeginAnimationState.INIT;
	private BeginAnimationOrientation  orientation = BeginAnimationOrientation.RIGHT;

	public CouponsViewPagerAnimatorListener lister;

	/**
	 * The adapter kept during INIT. ViewPager receives it only in startAnimation.
	 */
	private PagerAdapter pagerAdapter;

	/**
	 * Set when the adapter was asked to add an empty page. startAnimation then starts from index
	 * getCount() instead of the last index.
	 */
	private boolean emptyFragment = false;

	private ScrollCustomAnimation mScroll = null;
	/**
	 * The target page of the current intro. onPageScrolled compares against it to detect the end.
	 */
	int lastPosition = 0;

	private boolean pagingEnabled = true;


	public CuoponsViewPagerAnimator(Context context) {
		super(context);
		postInitViewPager();
	}

	public CuoponsViewPagerAnimator(Context context, AttributeSet attrs) {
		super(context, attrs);
		postInitViewPager();
	}

	public void disableAnimation() {
	}

	public void enableAnimation() {
	}

	/**
	 * Replaces ViewPager's private mScroller with a ScrollCustomAnimation on an
	 * accelerate-decelerate curve, so the intro duration can be scaled. If any field lookup
	 * throws, the remaining steps are skipped.
	 */
	private void postInitViewPager() {
		try {
			Class<?> vpc = ViewPager.class;

			Field mScrollerField = vpc.getDeclaredField("mScroller");
			mScrollerField.setAccessible(true);

			Field sInterpolatorField = vpc.getDeclaredField("sInterpolator");
			sInterpolatorField.setAccessible(true);

			mScroll = new ScrollCustomAnimation(
					getContext(), new AccelerateDecelerateInterpolator());
			mScroll.setScrollDurationFactor(1.0);

			mScrollerField.set(this,mScroll);


		} catch (Exception e) {
		}

	}

	private void postFinishViewPager() {
		try {
			Class<?> vpc = ScrollCustomAnimation.class;

			Field sInterpolatorField = vpc.getDeclaredField("mInterpolator");
			sInterpolatorField.setAccessible(true);


			if(android.os.Build.VERSION.SDK_INT>=11) {
				sInterpolatorField.set(this, null);
			}else{
				sInterpolatorField.set(this, null);
			}
		} catch (Exception e) {
		}

	}



	/**
	 * Touches reach ViewPager only when paging is on and the stored adapter has pages. Otherwise,
	 * or if ViewPager throws, the touch is reported as not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result=false;
		if (pagingEnabled && pagerAdapter!=null && pagerAdapter.getCount()>0)
			try {
				result = super.onTouchEvent(ev);
			} catch (Exception e) {
				result=false;
			}
		return result;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	/**
	 * Passes the held-back adapter to ViewPager and jumps to the last page without animation. With
	 * the extra empty page it uses getCount(), which ViewPager clamps to the last index.
	 */
	public void startAnimation(final int position) {

		setSuperAdapter(pagerAdapter);

		if(emptyFragment)
			this.setCurrentItem(getAdapter().getCount(), false);
		else this.setCurrentItem(getAdapter().getCount()-1, false);





		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {

				// An offscreen limit equal to the page count keeps every page attached, so each
				// one tilts as it passes.
				setEnabled(false);
				lastPosition = position;
				setOffscreenPageLimit(getAdapter().getCount());
				int pG = getCurrentItem();

				// A start page after the target gives LEFT, and any other start gives RIGHT.
				if(pG > position)
					orientation = BeginAnimationOrientation.LEFT;
				else orientation = BeginAnimationOrientation.RIGHT;

				setPageTransformer(true, new IntroAnimationPageTransformer(mScroll,orientation));
				// With 4 pages the factor is 0.75 × 4 = 3.0, so the scroll takes three times the
				// usual duration.
				mScroll.setScrollDurationFactor(CuoponsViewPagerAnimator.ANIMATIONSPEED * getAdapter().getCount());

				setCurrentItem(position, true);
				setState(BeginAnimationState.RUNNING);

				// With a single page, both listener callbacks fire here one after the other.
				if (lister != null) {
					lister.onStartAnimation();
					if (getAdapter().getCount() == 1)
						lister.onFinishAnimation();
				}

			}
		}, INITDELAYED);


	}

	/**
	 * Starts the intro toward page 0 only while the state is still INIT. The state changes to
	 * RUNNING only when the delayed runnable runs.
	 */
	public void startAnimationToInit() {
		if(this.state == BeginAnimationState.INIT) {
			startAnimation(0);
		}
	}

	public void setLister(CouponsViewPagerAnimatorListener lister) {
		this.lister = lister;
	}

	public void setState(BeginAnimationState init) {
		state = init;
	}


	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);

		// The intro ends once the pager rests exactly on lastPosition during RUNNING.
		if (position == lastPosition && positionOffsetPixels == 0 && state == BeginAnimationState.RUNNING) {
			finishAnimation();
		}
	}

	/**
	 * The guard makes every call outside RUNNING return at once, which matters because
	 * onInterceptTouchEvent calls this on every touch. The offscreen limit goes back to 1 once the
	 * intro is over.
	 */
	private void finishAnimation() {

	if(	this.state !=BeginAnimationState.RUNNING)
		return;

		mScroll.setScrollDurationFactor(1.0);
		setPageTransformer(true, new CardAnimationPageTransformer());


		postFinishViewPager();
		setState(BeginAnimationState.IDLE);
		setOffscreenPageLimit(1);


		int pG = getCurrentItem();
		setPagingEnabled(true);
		// If the pager rests on page 0 with only one child attached, it moves to item 1 and locks
		// paging.
		if (pG == 0 && getChildCount() == 1) {
			setCurrentItem(1, false);
			setPagingEnabled(false);
		}

		if(lister!=null)
			lister.onFinishAnimation();
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Any intercepted touch ends a running intro before ViewPager sees the touch.
		finishAnimation();
		boolean result = false;
		if (pagingEnabled)
			try {
				result = super.onInterceptTouchEvent(ev);
			} catch (Exception e) {
				result=false;
			}
		return result;
	}

	/**
	 * Transformer used to flip the card pages while the intro scroll runs.
	 */
	private class IntroAnimationPageTransformer implements PageTransformer {
		float angle;
		BeginAnimationOrientation orientation;
		ScrollCustomAnimation scroll;
		Integer initPosition;

		public IntroAnimationPageTransformer(ScrollCustomAnimation scroll, BeginAnimationOrientation orientation) {
			this.scroll = scroll;
			this.orientation = orientation;
			this.initPosition = scroll.getCurrX();

		}

		@Override
		@TargetApi( android.os.Build.VERSION_CODES.HONEYCOMB )
		public void transformPage(View view, float position) {
			// A final x of 0 would divide by zero, so no tilt is applied then. The angle goes from
			// -24 degrees at currX 0 to 0 at finalX. For example, finalX 2000 and currX 500 give
			// -24 × 0.75 = -18 degrees.
			if (scroll.getFinalX() != 0) {
				if(orientation == BeginAnimationOrientation.RIGHT) {

					angle = -((float) (24*(Math.PI/180f))) * (1f - ((float) scroll.getCurrX() / (float) scroll.getFinalX()));
					view.setRotationY((float) Math.toDegrees(angle));
				} else {

					angle = -((float) (24*(Math.PI/180f))) * (1f - ((float) scroll.getCurrX() / (float) scroll.getFinalX()));
					view.setRotationY((float) Math.toDegrees(angle));
				}
			}
		}
	}

	/**
	 * Transformer used to flip the card pages according to their position.
	 */
	private class CardAnimationPageTransformer implements PageTransformer {

		@Override
		public void transformPage(View view, float position) {
			// A page at position 0.5 is turned -15 degrees.
			view.setRotationY(-ANGLECARD * position);
		}
	}

	private class CardPageTransformer implements PageTransformer {

		@Override
		public void transformPage(View view, float position) {

		}
	}


	/**
	 * A Scroller that multiplies each startScroll duration by mScrollFactor. The intro uses it
	 * with a larger factor, and normal paging uses it at 1.0.
	 */
	public class ScrollCustomAnimation extends Scroller {

		private double mScrollFactor = 1;




		public ScrollCustomAnimation(Context context) {
			super(context);
		}

		public ScrollCustomAnimation(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@SuppressLint("NewApi")
		public ScrollCustomAnimation(Context context, Interpolator interpolator, boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		/*
		 * Set the factor by which the duration will change
		 */

		public void setScrollDurationFactor(double scrollFactor) {
			mScrollFactor = scrollFactor;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {

						super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
		}

	}

	/**
	 * Skips the INIT check in setAdapter and passes the adapter straight to ViewPager.
	 */
	public void setSuperAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// Adapters set before the intro starts never reach ViewPager here, which is why
		// onTouchEvent checks pagerAdapter rather than getAdapter.
		if(this.state == BeginAnimationState.INIT) {
			this.pagerAdapter = adapter;
			if(this.pagerAdapter instanceof MDCouponsFragment.ScreenSlidePagerAdapter) {
				((MDCouponsFragment.ScreenSlidePagerAdapter)this.pagerAdapter).setAddEmptyFragment();
				emptyFragment = true;
			}
		}
		else {
			setSuperAdapter(adapter);
		}

	}



	/**
	 * Called when the intro scroll starts and again when it finishes.
	 */
	public interface CouponsViewPagerAnimatorListener {
		public void onStartAnimation();

		public void onFinishAnimation();


	}
}
