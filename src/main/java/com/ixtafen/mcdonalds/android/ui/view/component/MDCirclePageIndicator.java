/*
 * Registers itself as the pager's page-change listener, keeps the page and scroll offset from the
 * callbacks, and forwards every callback to the listener set through setOnPageChangeListener.
 * onMeasure sizes a row of circles spaced one diameter apart. onDraw centres that row, draws one
 * unfilled circle per page, then the filled circle at page plus offset. getCount asks the adapter
 * anew on every pass, so notifyDataSetChanged only has to remeasure and redraw.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles, one per page of a ViewPager, with the current page filled. The filled circle
 * follows the pager while it scrolls. A trailing empty page can be left out of the row.
 */
public class MDCirclePageIndicator extends View implements MDPageIndicator {

	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mPageOffset;
	private boolean mHiddenEmptyPage;

	public MDCirclePageIndicator(Context context) {
		this(context, null);
	}

	public MDCirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4dp in pixels, for example 8px at density 2.
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintFill.setColor(Color.WHITE);
		mPaintPageFill.setColor(0x66FFFFFF);
	}

	public void setDefaultFillColor(int color) {
		mPaintFill.setColor(color);
		invalidate();
	}

	public void setDefaultPageColorColor(int color) {
		mPaintPageFill.setColor(color);
		invalidate();
	}

	/**
	 * @param hiddenEmptyPage true to leave the pager's last page, an empty one, out of the row
	 */
	public void setHiddenEmptyPage(boolean hiddenEmptyPage) {
		mHiddenEmptyPage = hiddenEmptyPage;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		int count = mViewPager.getAdapter().getCount();
		// With 4 pages and the hidden page on, this gives 3 circles; it never goes below 0.
		return mHiddenEmptyPage ? Math.max(0, count - 1) : count;
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener set on the pager directly, so other listeners must go through
		// this class's setOnPageChangeListener to keep getting callbacks.
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = view.getCurrentItem();
		mPageOffset = 0;
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// A pager must have been set first.
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// position is the page at the left of the visible area and positionOffset is its fraction
		// scrolled, so their sum places the fill between two circles while swiping.
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		mPageOffset = 0;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// Circles of diameter 2r with gaps of 2r: for 3 circles and r = 8px this gives 3*16 + 2*16
		// + 1 = 81px plus padding. The extra pixel makes up for the cut to int.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius * 2 + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float spacing = 4 * mRadius;
		float rowWidth = (count - 1) * spacing;
		// Centres the row. With width 81, no padding and r = 8, the centres are 32px apart,
		// rowWidth is 64, and the first centre is at 8.5.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, centerY, mRadius, mPaintPageFill);
		}
		// Clamped so a swipe onto the hidden last page leaves the fill on the last circle: with 3
		// circles, page 2 with offset 0.5 draws at 2, not 2.5.
		float position = Math.min(mCurrentPage + mPageOffset, count - 1);
		canvas.drawCircle(left + position * spacing, centerY, mRadius, mPaintFill);
	}
}
