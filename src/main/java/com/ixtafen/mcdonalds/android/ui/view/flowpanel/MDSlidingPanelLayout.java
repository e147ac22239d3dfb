/*
 * mState and mOffset describe where the panel rests, and getPanelTop turns them into a clamped
 * top, which onLayout uses whenever the drag helper is idle. All moves go through a
 * ViewDragHelper. setPanelOffset either jumps or starts a smooth slide, and a drag on the drag
 * view is captured and released to Top or Bottom. mSettleRunnable steps any settle once per frame.
 * Every position change reports a slide fraction. A settle that set mSettling reports the new
 * state once the helper is idle again.
 */
package com.ixtafen.mcdonalds.android.ui.view.flowpanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ixtafen.mcdonalds.android.ui.view.flowpanel.listeners.MDPanelSlideListener;

/**
 * Layout with two children: the first fills the layout, the second is a panel that slides up over
 * it. At Bottom only the drag view (at the top of the panel) shows, raised by the offset; at Top
 * the panel covers the layout below its top padding (where bars drawn over the layout sit),
 * lowered by the offset. The panel is dragged by its drag view, and a
 * tap on the drag view is reported as a click. Slide offsets run from 0 (Top) to 1 (Bottom).
 */
public class MDSlidingPanelLayout extends ViewGroup {

	public enum State {
		Top, Bottom
	}

	private final ViewDragHelper mDragHelper;
	private final int mTouchSlop;

	private MDPanelSlideListener mPanelSlideListener;
	private View mDragView;
	private State mState = State.Bottom;
	/**
	 * Pixels away from the state's resting top; onViewReleased resets it to 0.
	 */
	private int mOffset;

	// whether a settle is under way that reports its end, and whether a drag started it
	private boolean mSettling;
	private boolean mSettleFromDrag;
	/**
	 * Whether the gesture began on the drag view. It gates both interception and capture, and it
	 * is cleared on a tap so that release leaves the state alone.
	 */
	private boolean mTouchOnDragView;
	private float mInitialMotionX;
	private float mInitialMotionY;

	private final Runnable mSettleRunnable = new Runnable() {
		@Override
		public void run() {
			// True while the panel still has to move; each frame posts the next step until the
			// settle ends.
			if (mDragHelper.continueSettling(true)) {
				ViewCompat.postOnAnimation(MDSlidingPanelLayout.this, this);
			}
		}
	};

	public MDSlidingPanelLayout(Context context) {
		this(context, null);
	}

	public MDSlidingPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPanelSlideListener(MDPanelSlideListener listener) {
		mPanelSlideListener = listener;
	}

	public void setDragView(View dragView) {
		mDragView = dragView;
	}

	public State getState() {
		return mState;
	}

	public int getOffset() {
		return mOffset;
	}

	/**
	 * Moves the panel to the given state, offset by the given pixels (down from the top for Top,
	 * up from the collapsed position for Bottom), and reports the state when it is reached.
	 */
	public void setPanelOffset(State state, int offset, boolean animated) {
		mState = state;
		mOffset = offset;
		// a settle under way is replaced and reports nothing
		mSettling = false;
		mSettleFromDrag = false;
		View panel = getPanel();
		// Before the first layout no position can be computed. onLayout places the panel from the
		// stored state, and the state is reported at once.
		if (panel == null || getHeight() == 0) {
			requestLayout();
			notifyStateChanged(false);
			return;
		}
		int top = getPanelTop(state, offset);
		// smoothSlideViewTo returns false when the panel is already at that top, so that case is
		// handled as a jump of zero pixels.
		if (animated && mDragHelper.smoothSlideViewTo(panel, panel.getLeft(), top)) {
			mSettling = true;
			startSettling();
		} else {
			// Stops any running settle before the panel is moved directly.
			mDragHelper.abort();
			panel.offsetTopAndBottom(top - panel.getTop());
			dispatchSlide(top);
			notifyStateChanged(false);
		}
	}

	private View getPanel() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	private int getCollapsedHeight() {
		return mDragView == null || mDragView.getVisibility() == GONE ? 0 : mDragView.getMeasuredHeight();
	}

	private int getTopBound() {
		return getPaddingTop();
	}

	private int getBottomBound() {
		// With height 1000, top padding 100, bottom padding 0 and an 80px drag view, the collapsed
		// top is 920; it never goes above the top bound.
		return Math.max(getTopBound(), getHeight() - getPaddingBottom() - getCollapsedHeight());
	}

	private int getPanelTop(State state, int offset) {
		// With the bounds above, Top with offset 50 gives 150 and Bottom with offset 50 gives 870.
		// Offsets past the range are clamped, so Bottom with 2000 gives 100.
		int top = state == State.Top ? getTopBound() + offset : getBottomBound() - offset;
		return Math.max(getTopBound(), Math.min(getBottomBound(), top));
	}

	private void dispatchSlide(int top) {
		if (mPanelSlideListener != null) {
			int range = getBottomBound() - getTopBound();
			// With bounds 100 and 920, top 510 gives 410 / 820 = 0.5; a zero range reports 0.
			mPanelSlideListener.onPanelSlide(getPanel(), range == 0 ? 0 : (float) (top - getTopBound()) / range);
		}
	}

	private void notifyStateChanged(boolean isDragged) {
		if (mPanelSlideListener != null) {
			mPanelSlideListener.onPanelChangedToState(getPanel(), isDragged, mState);
		}
	}

	private boolean isDragViewUnder(float x, float y) {
		if (mDragView == null || mDragView.getVisibility() != VISIBLE) {
			return false;
		}
		int[] viewLocation = new int[2];
		// Compared in screen coordinates because the drag view may be nested inside the panel, so
		// its own left and top are not relative to this layout.
		mDragView.getLocationOnScreen(viewLocation);
		int[] parentLocation = new int[2];
		getLocationOnScreen(parentLocation);
		float screenX = parentLocation[0] + x;
		float screenY = parentLocation[1] + y;
		return screenX >= viewLocation[0] && screenX < viewLocation[0] + mDragView.getWidth()
				&& screenY >= viewLocation[1] && screenY < viewLocation[1] + mDragView.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// The panel gets the space inside all paddings, so at Top it covers exactly the area below
		// the top padding.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			// the first child fills the layout, the top padding included
			getChildAt(i).measure(childWidthSpec, i == 0 ? MeasureSpec.makeMeasureSpec(height - getPaddingBottom(), MeasureSpec.EXACTLY) : childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The first child sits at 0, under the top padding.
			int top = i == 0 ? 0 : getPaddingTop();
			if (i == 1) {
				// while dragging or settling the panel keeps the place the drag helper gave it
				top = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE ? getPanelTop(mState, mOffset) : child.getTop();
			}
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	private void startSettling() {
		// Removing a pending step first keeps two chains from running and stepping the settle
		// twice per frame.
		removeCallbacks(mSettleRunnable);
		ViewCompat.postOnAnimation(this, mSettleRunnable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			mDragHelper.cancel();
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			mTouchOnDragView = isDragViewUnder(ev.getX(), ev.getY());
		}
		// The helper sees every event, including those off the drag view, so its tracking stays
		// consistent; interception happens only for gestures that began on the drag view.
		boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
		return mTouchOnDragView && intercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return false;
		}
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			mTouchOnDragView = isDragViewUnder(ev.getX(), ev.getY());
			if (!mTouchOnDragView) {
				// Returning false on down lets the touch go to whatever lies below this layout.
				return false;
			}
		}
		boolean tap = false;
		if (action == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - mInitialMotionX;
			float dy = ev.getY() - mInitialMotionY;
			// A tap is a release less than the touch slop from the down: with a slop of 8, moving
			// 5 and 5 gives 50, which is under 64.
			tap = mTouchOnDragView && dx * dx + dy * dy < mTouchSlop * mTouchSlop;
			// Cleared before the helper sees the up, so onViewReleased treats a tap as no drag and
			// settles the panel back.
			mTouchOnDragView = !tap;
		}
		mDragHelper.processTouchEvent(ev);
		// Reported after processTouchEvent, so the panel's settle-back has already begun when the
		// listener acts.
		if (tap && mPanelSlideListener != null) {
			mPanelSlideListener.onPanelClicked(this);
		}
		return true;
	}

	private class DragHelperCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return isEnabled() && mTouchOnDragView && child == getPanel();
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return Math.max(getTopBound(), Math.min(getBottomBound(), top));
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Keeping the current left means the panel never moves sideways.
			return child.getLeft();
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return getBottomBound() - getTopBound();
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			dispatchSlide(top);
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// after a tap the panel goes back where it was; onTouchEvent reports the click
			if (mTouchOnDragView) {
				// The divisor is at least 1, so a layout with no room to move does not divide by
				// zero.
				float fraction = (float) (releasedChild.getTop() - getTopBound()) / Math.max(1, getBottomBound() - getTopBound());
				// Upward velocity picks Top and downward velocity picks Bottom. With no velocity
				// the nearer end wins, so a release at fraction 0.3 goes to Top and one at 0.7
				// goes to Bottom.
				mState = yvel < 0 || (yvel == 0 && fraction < 0.5f) ? State.Top : State.Bottom;
				mOffset = 0;
				mSettling = true;
				mSettleFromDrag = true;
			}
			if (mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getPanelTop(mState, mOffset))) {
				startSettling();
			}
		}

		@Override
		public void onViewDragStateChanged(int state) {
			// A tap's settle-back sets no flag, so it reports nothing unless a flagged settle was
			// still under way.
			if (state == ViewDragHelper.STATE_IDLE && mSettling) {
				mSettling = false;
				notifyStateChanged(mSettleFromDrag);
			}
		}
	}
}
