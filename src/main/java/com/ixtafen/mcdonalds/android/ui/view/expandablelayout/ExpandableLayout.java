/*
 * Vertical panel whose content child slides between a collapsed height and its full measured
 * height when its handle child is tapped. The constructor reads the child ids and the collapsed
 * height from XML, onFinishInflate finds the children and snaps the content closed, and onMeasure
 * caches the content's natural height once. expand and collapse run ExpandAnimation on the
 * content, plus an optional rotation on the indicator. A static reference to the last expanded
 * panel, shared by all instances, lets opening one panel close the previous one.
 */
package com.ixtafen.mcdonalds.android.ui.view.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.ixtafen.mcdonalds.R;

/**
 * 
 * An expandable panel with animation
 */
public class ExpandableLayout extends LinearLayout {
	/**
	 * Duration in milliseconds of both the height animation and the indicator animation.
	 */
	public static final long TIME = 250;

	private View mStateIndicator = null;
	private View mHandle;
	private View mContent;
	/**
	 * onFinishInflate sets this to false, so inflated panels start collapsed.
	 */
	private boolean mExpanded = true;

	private int mCollapsedHeight = 0;
	private int mContentHeight = 0;

	/**
	 * True while an expand or collapse is running; taps on the handle are ignored until it ends.
	 */
	private boolean animating = false;

	/**
	 * Shared across every panel: the one that last finished expanding, cleared when that panel is
	 * collapsed through its handle.
	 */
	private static ExpandableLayout previousLayout = null;

	private final int mStateIndicatorId;
	private final int mHandleId;
	private final int mContentId;

	private OnExpandCollapseListener onExpandCollapseListener;

	/**
	 * ctor
	 * @param context
	 */
	public ExpandableLayout(Context context) {
		this(context, null);
	}

	/**
	 * parameterized ctor
	 * @param context
	 * @param attrs
	 */
	public ExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);

		// reading attributes from XML: collapsed height, handle, content, state indicator
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ExpandablePanel, 0, 0);

		// Attributes are read by index: 0 is the collapsed height, 1 the handle id, 2 the content
		// id and 3 the optional indicator id; a missing height gives 0.
		mCollapsedHeight = (int) a.getDimension(0, 0);

		final int handleId = a.getResourceId(1, 0);
		if (handleId == 0) {
			throw new IllegalArgumentException(
					"The handle attribute is required and must refer "
							+ "to a valid child.");
		}

		final int contentId = a.getResourceId(2, 0);
		if (contentId == 0) {
			throw new IllegalArgumentException(
					"The content attribute is required and must refer "
							+ "to a valid child.");
		}

		mStateIndicatorId = a.getResourceId(3, 0);

		mHandleId = handleId;
		mContentId = contentId;

		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The element of the panel
		mHandle = findViewById(mHandleId);

		if (mHandle == null) {
			throw new IllegalArgumentException(
					"The handle attribute is must refer to an"
							+ " existing child.");
		}

		mContent = findViewById(mContentId);

		if (mContent == null) {
			throw new IllegalArgumentException(
					"The content attribute is must refer to an"
							+ " existing child.");
		}

		if (mStateIndicatorId != 0) {
			mStateIndicator = findViewById(mStateIndicatorId);
		}

		// This method call the listener to toggle the panel
		mHandle.setOnClickListener(new PanelToggler());

		// Set the view to Collapse
		mExpanded = false;
		// A zero-duration animation sets the content to the collapsed height at once, and its end
		// callback hides the content because mExpanded is already false.
		ExpandAnimation eaInit = new ExpandAnimation(0, mCollapsedHeight);
		eaInit.setDuration(0);
		mContent.startAnimation(eaInit);

		animating = false;
	}

	/**
	 * called from OS when measure the view
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The content is measured once with a zero height spec, which means UNSPECIFIED, so it
		// reports its natural height. While the cached value is non-zero, later changes to the
		// content are not measured again.
		if ( mContentHeight == 0 ) {

			mContent.measure(widthMeasureSpec, 0);


			mContentHeight = mContent.getMeasuredHeight();

		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Expand the view
	 */
	public void expand() {
		// Animates from the collapsed height to the cached full height. The flag is flipped rather
		// than set, so the panel ends expanded only when this is called while collapsed, as the
		// handle does.
		Animation a = new ExpandAnimation(mCollapsedHeight, mContentHeight);
		a.setDuration(TIME);
		mExpanded = !mExpanded;
		mContent.startAnimation(a);
		animating = true;
		if (mStateIndicator != null) {
			IndicatorAnimation ia = new IndicatorAnimation(mExpanded);
			mStateIndicator.startAnimation(ia);
		}
	}

	/**
	 * Collapse the view
	 */
	public void collapse() {
		// Mirrors expand, animating down to the collapsed height; here too the flag is flipped
		// rather than set.
		Animation a = new ExpandAnimation(mContentHeight, mCollapsedHeight);
		a.setDuration(TIME);
		mExpanded = !mExpanded;
		mContent.startAnimation(a);
		animating = true;
		if (mStateIndicator != null) {
			IndicatorAnimation ia = new IndicatorAnimation(mExpanded);
			mStateIndicator.startAnimation(ia);
		}
	}

	/**
	 * Called when the user clicks on the handle
	 * This listener is used for create the animation 
	 * for open/close the panels.
	 * 
	 */
	private class PanelToggler implements OnClickListener {
		/**
		 * Collapsing clears the shared reference, while expanding first collapses the previously
		 * opened panel, so panels opened by their handles act like an accordion.
		 */
		public void onClick(View v) {

			if (animating) {
				return;
			}

			if (mExpanded) {
				previousLayout = null;
				collapse();
			} else {
				if (previousLayout != null) {
					previousLayout.collapse();
				}
				expand();
			}
		}
	}

	/**
	 * Performs the expand/collapse the content. We animate the layout
	 * height for resize the panel.
	 *
	 * @see Animation
	 */
	private class ExpandAnimation extends Animation implements Animation.AnimationListener {

		private final int mStartHeight;
		private final int mDeltaHeight;

		public ExpandAnimation(int startHeight, int endHeight) {
			mStartHeight = startHeight;
			mDeltaHeight = endHeight - startHeight;

			setAnimationListener(this);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// calculate the new height
			ViewGroup.LayoutParams lp = mContent.getLayoutParams();
			// Linear step from the start height by the delta: collapsing from 300 to 0 at
			// interpolated time 0.25 gives 300 - 300*0.25 = 225.
			lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
			mContent.setLayoutParams(lp);

			if ( onExpandCollapseListener != null ) {
				// A zero or positive delta counts as expanding, so the initial snap to the
				// collapsed height also reports onExpandAnimation.
				if ( mDeltaHeight >= 0 ) {
					onExpandCollapseListener.onExpandAnimation();
				} else {
					onExpandCollapseListener.onCollapseAnimation();
				}
			}
		}

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			// Content is made visible only when a real expand starts; the zero-duration initial
			// snap is skipped.
			if (mExpanded && animation.getDuration() > 0) {
				mContent.setVisibility(View.VISIBLE);
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			animating = false;

			// Once collapsed, the content is set INVISIBLE, so it still takes up its collapsed
			// height.
			if (!mExpanded) {
				mContent.setVisibility(View.INVISIBLE);

				if ( onExpandCollapseListener != null ) {
					onExpandCollapseListener.onCollapseListener(mHandle, mContent);
				}
			} else {
				// Recorded so that the next panel to expand can collapse this one.
				previousLayout = ExpandableLayout.this;

				if ( onExpandCollapseListener != null ) {
					onExpandCollapseListener.onExpandListener(mHandle, mContent);
				}
			}

		}
	}

	/**
	 * Performs the rotation animation to the ImageView in the handle that 
	 * indicates the state of the panel.
	 * 
	 * @see RotateAnimation
	 */
	private class IndicatorAnimation extends RotateAnimation {
		private static final float UP = 0;
		private static final float DOWN = 180;

		public IndicatorAnimation(boolean expanded) {
			// Rotates about the indicator's center from 0 to 180 degrees when expanding and back
			// when collapsing; fill-after keeps the final angle once it ends.
			super(expanded ? UP : DOWN, expanded ? DOWN : UP,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			setFillAfter(true);
			setDuration(TIME);
		}
	}

	// ******************************************************
	//
	// Setter and Getter
	//
	// ******************************************************

	public OnExpandCollapseListener getOnExpandCollapseListener() {
		return onExpandCollapseListener;
	}

	public void setOnExpandCollapseListener(OnExpandCollapseListener onExpandCollapseListener) {
		this.onExpandCollapseListener = onExpandCollapseListener;
	}

	public boolean isExpanded() {
		return mExpanded;
	}

	// ******************************************************
	//
	// Listener
	//
	// ******************************************************

	public interface OnExpandCollapseListener {

		void onExpandListener(View handle, View content);

		void onCollapseListener(View handle, View content);

		/**
		 * Called on every frame of an expand animation, not once per expand.
		 */
		void onExpandAnimation();

		void onCollapseAnimation();
	}
}
