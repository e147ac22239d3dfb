/*
 * On a data change, populate turns every adapter item into a child. onMeasure sizes the children
 * at their natural width, and onLayout lines them up left to right, shifted by mCurrentX and
 * clamped to mMaxX. Later scrolling moves the children with offsetLeftAndRight instead of laying
 * them out again. dispatchTouchEvent feeds each event to a velocity tracker and a tap detector
 * before the children see it. onInterceptTouchEvent takes over once a horizontal drag passes the
 * touch slop, and a fast enough release starts a Scroller fling that mFlingRunnable steps.
 */
package com.ixtafen.mcdonalds.android.ui.view.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * List that lays its adapter's views out in one row and scrolls and flings them sideways. A tap
 * on an item is reported to the OnItemClickListener; the items still get their own touches until
 * the row starts to scroll.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Starts true so the first measure pass builds the children.
	 */
	private boolean mDataChanged = true;
	// how far the row is scrolled, from 0 to mMaxX
	private int mCurrentX;
	private int mMaxX;

	private final Scroller mScroller;
	private final GestureDetector mTapDetector;
	private VelocityTracker mVelocityTracker;
	private final int mTouchSlop;
	private final int mMinimumVelocity;
	private final int mMaximumVelocity;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mIsBeingDragged;

	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				// The scroller gives an absolute x, which is turned into a step from the current
				// one; posting stops once the scroller finishes, which a touch down or scrollTo
				// forces.
				scrollByX(mScroller.getCurrX() - mCurrentX);
				ViewCompat.postOnAnimation(HorizontalListView.this, this);
			}
		}
	};

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (!mIsBeingDragged) {
					performItemClickAt(e.getX(), e.getY());
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	public int getCurrentX() {
		return mCurrentX;
	}

	/**
	 * Scrolls the row so that it starts x pixels in; it is kept within the row on the next layout.
	 */
	public void scrollTo(int x) {
		// Stops a running fling so it does not overwrite the new position.
		mScroller.forceFinished(true);
		mCurrentX = x;
		requestLayout();
	}

	private void populate() {
		List<View> oldViews = new ArrayList<View>();
		for (int i = 0; i < getChildCount(); i++) {
			oldViews.add(getChildAt(i));
		}
		// Every item becomes a child, visible or not; the InLayout variants add and remove views
		// without asking for another layout during measure.
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// Old views are passed back as convertView, matched by index, only when there is a single
		// view type, since a view of another type could not be reused.
		boolean reuse = mAdapter != null && mAdapter.getViewTypeCount() == 1;
		for (int i = 0; i < count; i++) {
			View child = mAdapter.getView(i, reuse && i < oldViews.size() ? oldViews.get(i) : null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Default size: natural width and the full height of this view.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, params, true);
		}
		mDataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			populate();
		}
		int maxChildHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A fixed width is kept; otherwise the child takes its natural width, unbounded.
			int childWidthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
			maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int rowWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			rowWidth += getChildAt(i).getMeasuredWidth();
		}
		// Three 200px children in a 400px wide view give 600 - 400 = 200; a row narrower than the
		// view gives 0 and cannot scroll.
		mMaxX = Math.max(0, rowWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
		mCurrentX = Math.max(0, Math.min(mMaxX, mCurrentX));
		// With mCurrentX at 200 and no padding, the first child starts at -200.
		int left = getPaddingLeft() - mCurrentX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
	}

	private void scrollByX(int dx) {
		// Clamped first, and the children move by the clamped difference: at 150 with dx 100 and
		// mMaxX 200, x becomes 200 and the children shift 50px left.
		int x = Math.max(0, Math.min(mMaxX, mCurrentX + dx));
		int shift = mCurrentX - x;
		mCurrentX = x;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(shift);
		}
		invalidate();
	}

	private void performItemClickAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are laid out in this view's coordinates, the same as the tap's, so their
			// bounds can be compared directly.
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				performItemClick(child, i, mAdapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.clear();
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			// a touch that stops a fling only stops it
			mIsBeingDragged = !mScroller.isFinished();
			mScroller.forceFinished(true);
		}
		if (mVelocityTracker != null) {
			mVelocityTracker.addMovement(ev);
		}
		// Runs before super for two reasons: onSingleTapUp sees mIsBeingDragged before
		// onTouchEvent clears it on up, and taps on items that handle their own touches are still
		// reported.
		mTapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	private void startDragIfMoved(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - mDownX);
		// A drag starts only past the slop and only when the movement is more horizontal than
		// vertical.
		if (!mIsBeingDragged && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
			mIsBeingDragged = true;
			// Resetting mLastX keeps the first scroll step from jumping by the slop.
			mLastX = ev.getX();
			if (getParent() != null) {
				// Keeps parents from taking the rest of the gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startDragIfMoved(ev);
		}
		// Once this is true, the rest of the gesture goes to onTouchEvent and the child under the
		// finger gets a cancel.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				startDragIfMoved(ev);
				if (mIsBeingDragged) {
					// Moving the finger left gives a positive step and scrolls the row further
					// right.
					scrollByX((int) (mLastX - ev.getX()));
					mLastX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mIsBeingDragged && mVelocityTracker != null) {
					// Velocity in pixels per second, capped at the system maximum.
					mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
					int velocity = (int) mVelocityTracker.getXVelocity();
					if (Math.abs(velocity) > mMinimumVelocity) {
						// The velocity is negated because a rightward swipe moves the content
						// right, toward x 0; the fling stays between 0 and mMaxX.
						mScroller.fling(mCurrentX, 0, -velocity, 0, 0, mMaxX, 0, 0);
						ViewCompat.postOnAnimation(this, mFlingRunnable);
					}
				}
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				mIsBeingDragged = false;
				break;
		}
		// Always true, so the view keeps the gesture even when the down landed between items.
		return true;
	}
}
