/*
 * Image view that steps through a list of drawable resource ids. setPattern or setImage fills the
 * list and shows its first entry. flip restarts from frame 0, and each frame posts mNextFrame to
 * show the next one after mFlipDuration milliseconds. Once the index passes the last frame, the
 * listener is called and nothing more is posted, so the last frame stays on screen.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view that plays its frames one after another like a flip book, each for the flip
 * duration, and then tells its listener. The frames are one image, or the drawables a pattern
 * names.
 */
public class FlipBookView extends ImageView {

	public interface OnFlipFinishedListener {
		void onFlipFinished();
	}

	private OnFlipFinishedListener mOnFlipFinishedListener;
	/**
	 * Drawable resource ids in play order; index 0 is shown as soon as the frames are set.
	 */
	private final List<Integer> mFrames = new ArrayList<Integer>();
	/**
	 * Zero until setFlipDuration is called, and at zero each frame posts the next one without
	 * delay.
	 */
	private int mFlipDuration;
	/**
	 * The index that the pending mNextFrame continues from.
	 */
	private int mCurrentFrame;

	private final Runnable mNextFrame = new Runnable() {
		@Override
		public void run() {
			showFrame(mCurrentFrame + 1);
		}
	};

	public FlipBookView(Context context) {
		super(context);
	}

	public FlipBookView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlipBookView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnFlipFinishedListener(OnFlipFinishedListener listener) {
		mOnFlipFinishedListener = listener;
	}

	/**
	 * The frames are the drawables named by the pattern followed by 1, 2, 3 and so on; a pattern
	 * that names one drawable itself gives that single frame.
	 */
	public void setPattern(String pattern) {
		mFrames.clear();
		String packageName = R.class.getPackage().getName();
		for (int i = 1; ; i++) {
			// Example: the pattern "splash_" tries splash_1, then splash_2 and so on, stopping at
			// the first name for which getIdentifier returns 0.
			int id = getResources().getIdentifier(pattern + i, "drawable", packageName);
			if (id == 0) {
				break;
			}
			mFrames.add(id);
		}
		if (mFrames.isEmpty()) {
			// No numbered frames were found, so the pattern itself is looked up as a single
			// drawable.
			mFrames.add(getResources().getIdentifier(pattern, "drawable", packageName));
		}
		setImageResource(mFrames.get(0));
	}

	public void setImage(int resId) {
		mFrames.clear();
		mFrames.add(resId);
		setImageResource(resId);
	}

	/**
	 * @param flipDuration how long each frame shows, in milliseconds
	 */
	public void setFlipDuration(int flipDuration) {
		mFlipDuration = flipDuration;
	}

	public void flip() {
		// Drops a pending step so a flip during a running flip starts over, instead of two
		// sequences interleaving.
		removeCallbacks(mNextFrame);
		showFrame(0);
	}

	private void showFrame(int index) {
		// Example: with three frames, showFrame(3) changes nothing on screen and only calls the
		// listener.
		if (index < mFrames.size()) {
			mCurrentFrame = index;
			setImageResource(mFrames.get(index));
			// Posted through the view, so frames advance on the UI thread.
			postDelayed(mNextFrame, mFlipDuration);
		} else if (mOnFlipFinishedListener != null) {
			mOnFlipFinishedListener.onFlipFinished();
		}
	}
}
