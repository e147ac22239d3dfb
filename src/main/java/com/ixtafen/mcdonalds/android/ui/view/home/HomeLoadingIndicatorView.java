/*
 * Row of horizontal progress bars, one per carousel page, showing how far the current page is
 * through its display period. setListSize builds the bars and starts a CountDownTimer that fills
 * the current bar over PAGE_PERIOD ms. The HomeCarouselViewPagerListener callbacks keep it in step
 * with the pager by filling earlier bars, emptying later ones, tracking drag offsets, and stopping
 * or restarting the countdown. setListSize needs the container inflated in onFinishInflate.
 */
package com.ixtafen.mcdonalds.android.ui.view.home;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ixtafen.mcdonalds.R;

public class HomeLoadingIndicatorView extends LinearLayout implements HomeCarouselViewPager.HomeCarouselViewPagerListener {

    private static final long PAGE_PERIOD = 5000;
    /**
     * Tick interval in milliseconds, about one frame at 60 frames per second.
     */
    private static final long INTERVAL = 16;
    private LinearLayout mProgressbarContainer;
    ProgressBar mCurrentProgressBar;
    private int mListSize;
    private MyCountdownTimer mTimer = new MyCountdownTimer(PAGE_PERIOD, 1);
    /**
     * Progress scale of each bar, so progress is counted in thousandths of a page.
     */
    private static final int MAX = 1000;
    /**
     * Page last reported by onPageSelected; settling resets the bars to it.
     */
    private int position = 0;

    public HomeLoadingIndicatorView(Context context) {
        super(context);
    }

    public HomeLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_home_loading_bar, this);
        mProgressbarContainer = (LinearLayout) findViewById(R.id.progressbar_container);
    }

    private ProgressBar createProgressBar() {
        ProgressBar progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // Zero width with weight 1 against a weight sum of listSize splits the row equally among
        // the bars.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.setMargins(1, 0, 1, 0);
        params.weight = 1;
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(GONE);
        progressBar.setProgress(0);
        progressBar.setMax(MAX);
        return progressBar;
    }

    public void setListSize(int listSize) {
        mProgressbarContainer.removeAllViews();
        mProgressbarContainer.setWeightSum(listSize);
        mListSize = listSize;
        for (int i = 0; i < listSize; i++) {
            mProgressbarContainer.addView(createProgressBar());
        }
        int childCount = mProgressbarContainer.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < listSize; i++) {
                // The first bar gets the left-end drawable, the last the right-end one and the
                // rest the middle; with a single page the only bar gets the left one because i ==
                // 0 is checked first.
                if (i == 0) {
                    ((ProgressBar) mProgressbarContainer.getChildAt(i)).setProgressDrawable(getResources().getDrawable(
                            R.drawable.home_loading_bar_left));
                    
                }
                else if (i == listSize - 1) {
                    ((ProgressBar) mProgressbarContainer.getChildAt(i)).setProgressDrawable(getResources().getDrawable(
                            R.drawable.home_loading_bar_right));
                }
                else {
                    ((ProgressBar) mProgressbarContainer.getChildAt(i)).setProgressDrawable(getResources().getDrawable(
                            R.drawable.home_loading_bar_middle));
                }
                mProgressbarContainer.getChildAt(i).setVisibility(VISIBLE);
            }
            
            // Tracking starts only when bars exist; otherwise mCurrentProgressBar keeps its old
            // value, null at first, and the null-guarded callbacks do nothing.
            mCurrentProgressBar = ((ProgressBar) mProgressbarContainer.getChildAt(0));
            startTimer();
        }
    }

    @Override
    public void onPageSelected(int position) {

        if (mCurrentProgressBar != null) {
            this.position = position;
            // Fills bars before the new page and empties it and those after, then makes it the bar
            // the countdown fills.
            reset(position);
            mCurrentProgressBar = ((ProgressBar) mProgressbarContainer.getChildAt(position));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (mCurrentProgressBar != null) {
            reset(position);
            mCurrentProgressBar = ((ProgressBar) mProgressbarContainer.getChildAt(position));
            // While dragging, the bar mirrors the swipe offset, e.g. 0.25 of the way gives 250 of
            // 1000.
            int progress = Math.round(MAX * positionOffset);
            mCurrentProgressBar.setProgress(progress);
        }
    }

    @Override
    public void onViewPagerDragging() {
        stopTimer();
    }

    @Override
    public void onViewPagerSettling() {
        // Settling discards any drag progress and returns the bars to the last selected page.
        reset(position);
        mCurrentProgressBar = ((ProgressBar) mProgressbarContainer.getChildAt(position));
    }

    @Override
    public void onViewPagerIdle() {
        startTimer();
    }

    private void reset(int index) {
        for (int i = 0; i < mListSize; i++) {
            ProgressBar progressBar = ((ProgressBar) mProgressbarContainer.getChildAt(i));
            // With index 2 of 4, bars 0 and 1 show MAX and bars 2 and 3 show 0.
            progressBar.setProgress(i >= index ? 0 : MAX);
        }
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimer() {
        // Cancelling first leaves a single countdown filling the bar, and the new one always
        // counts a full PAGE_PERIOD.
        stopTimer();

        if (mTimer == null) {
            mTimer = new MyCountdownTimer(PAGE_PERIOD, INTERVAL);
        }
        mTimer.start();
    }

    
    /**
     * Stops the countdown; nothing restarts it until the pager reports idle or setListSize runs
     * again.
     */
    public void onPause() {
        stopTimer();
    }

    private class MyCountdownTimer extends CountDownTimer {

        MyCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if (mCurrentProgressBar != null) {
                // Elapsed fraction of the period: with 1250 ms left, 1 - 1250/5000 = 0.75, so the
                // bar shows 750.
                float progress = 1.0f - millisUntilFinished / (float) PAGE_PERIOD;
                int permille = (int) (MAX * progress);
                mCurrentProgressBar.setProgress(permille);
            }
        }

        @Override
        public void onFinish() {

        }
    }
}
