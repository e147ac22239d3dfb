/*
 * Keeps the index of the shown child and, on each fold, runs one ValueAnimator from 0 to 1. Its
 * update listener rotates the outgoing child through the first half and the incoming child through
 * the second half. The direction is read once per fold. The end listener flattens both children,
 * swaps the index, clears the animator and then calls the listener. mAnimator doubles as the busy
 * flag: it is non-null only from the start to the end of a fold.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Frame with two faces, its first two children. Only one face shows; fold() turns the shown face
 * away around its horizontal axis and turns the other one in, upwards for direction 1 and
 * downwards for -1. The direction stays until it is set or reversed again. With a single child the
 * second face is empty, so folding the child away uncovers what lies behind the layout.
 */
public class FoldingLayout extends FrameLayout {

	public interface OnFoldListener {
		void onFoldFinished(int index, View view, int direction);
	}

	private OnFoldListener mOnFoldListener;
	/**
	 * Either 1 or -1; fold multiplies every rotation angle by it, and reverseDirection flips its
	 * sign.
	 */
	private int mDirection = 1;
	private int mCurrentViewIndex = 0;
	private long mDuration = 600;
	private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
	private ValueAnimator mAnimator;

	public FoldingLayout(Context context) {
		super(context);
	}

	public FoldingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FoldingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// mCurrentViewIndex is still 0 here, so only the first child shows after inflation.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == mCurrentViewIndex ? VISIBLE : INVISIBLE);
		}
	}

	public void setOnFoldListener(OnFoldListener listener) {
		mOnFoldListener = listener;
	}

	public void setDirection(int direction) {
		mDirection = direction;
	}

	public void reverseDirection() {
		mDirection = -mDirection;
	}

	public int getCurrentViewIndex() {
		return mCurrentViewIndex;
	}

	public void setDuration(long duration) {
		mDuration = duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		mInterpolator = interpolator;
	}

	/**
	 * Shows the other face. A fold asked for while one runs is ignored.
	 */
	public void fold() {
		if (mAnimator != null && mAnimator.isStarted()) {
			return;
		}
		// Captured so that a setDirection or reverseDirection during a fold changes neither the
		// running angles nor the direction reported at the end.
		final int direction = mDirection;
		// Alternates between 0 and 1; with a single child, index 1 gives a null view, which
		// setFace skips.
		final int nextIndex = 1 - mCurrentViewIndex;
		final View from = getChildAt(mCurrentViewIndex);
		final View to = getChildAt(nextIndex);

		mAnimator = ValueAnimator.ofFloat(0f, 1f);
		mAnimator.setDuration(mDuration);
		mAnimator.setInterpolator(mInterpolator);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				// the first half turns the shown face away, the second half turns the other face in
				if (value < 0.5f) {
					// The angle grows from 0 to 90 times direction: with direction 1 the face is
					// at 45 degrees at value 0.25 and edge-on at 0.5.
					setFace(from, direction * 180 * value, VISIBLE);
				} else {
					setFace(from, 0, INVISIBLE);
					// The incoming face starts edge-on from the opposite side and flattens: with
					// direction 1 its angle is -45 at value 0.75 and 0 at 1.
					setFace(to, -direction * 180 * (1 - value), VISIBLE);
				}
			}
		});
		mAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Both faces end flat, so the next fold starts from rotation 0 whatever the last
				// frame set.
				setFace(from, 0, INVISIBLE);
				setFace(to, 0, VISIBLE);
				mCurrentViewIndex = nextIndex;
				// Cleared before the listener runs, so a fold() called from onFoldFinished starts
				// at once instead of being ignored.
				mAnimator = null;
				if (mOnFoldListener != null) {
					mOnFoldListener.onFoldFinished(nextIndex, to, direction);
				}
			}
		});
		mAnimator.start();
	}

	private void setFace(View face, float rotationX, int visibility) {
		// with a single child the other face is empty
		if (face != null) {
			// Camera distance is scaled by screen density so the perspective of the turn looks
			// alike on every density.
			face.setCameraDistance(8000 * getResources().getDisplayMetrics().density);
			face.setRotationX(rotationX);
			face.setVisibility(visibility);
		}
	}
}
