/*
 * Nutrition row with title, subtitle, portion and percentage text plus a progress bar that counts
 * up. Callers set the target portion and percentage, then call animateView. That starts a
 * CountDownTimer which, over 1500 ms, scales both values from zero toward their targets on each
 * tick and sets the exact targets when it finishes. cancel stops a running timer, and setPortion
 * only stores its target while showing 0.0 until the animation runs.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;

import java.util.Locale;

/** Nutrition row item with an animated progress bar */
public class MDNutritionItem extends RelativeLayout {

    /**
     * Target percentage the animation ends at, also used as the bar's progress value.
     */
    private float mPercentage;
    private float mPortion;
    private ProgressBar mProgressBar;
    /**
     * Animation length in milliseconds.
     */
    private static final long TOTAL_PROGRESS_BAR_TIME = 1500;
    private CountDownTimer mTimer;
    private TextView mTitleTV;
    private TextView mSubTitleTV;
    private TextView mPortionTV;
    private TextView mPercentageTV;

    public MDNutritionItem(Context context) {
        super(context);
    }

    public MDNutritionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MDNutritionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitleTV = (TextView) findViewById(R.id.nutrition_row_title);
        mSubTitleTV = (TextView) findViewById(R.id.nutrition_row_subtitle);
        mPortionTV = (TextView) findViewById(R.id.nutrition_row_portion);
        mPercentageTV = (TextView) findViewById(R.id.nutrition_row_percentage);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void setTitle(String title) {
        // toUpperCase() uses the device's default locale.
        mTitleTV.setText(title.toUpperCase());
    }

    public void setSubTitle(String subTitle) {
        mSubTitleTV.setText(String.format("%s", subTitle));
    }

    public void setPortion(float portion) {
        mPortion = portion;
        // Shows zero rather than the stored portion, so the count-up starts from 0.
        mPortionTV.setText(String.format(new Locale("nl_NL"), "%.1f", 0f));
    }

    public void setPercentage(float percentage, int colorId) {
        mPercentage = percentage;
        mProgressBar.setProgressDrawable(getResources().getDrawable(colorId));
    }

    public static MDNutritionItem getView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_nutrition_row, container, false);
        assert view != null;
        return (MDNutritionItem) view.findViewById(R.id.nutrition_wrap);
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void animateView() {
        // Uses a 1 ms interval, so ticks come as often as the main thread delivers them.
        mTimer = new ProgressbarTimer(TOTAL_PROGRESS_BAR_TIME, 1);
        mTimer.start();
    }

    class ProgressbarTimer extends CountDownTimer {

        ProgressbarTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Scales the target by elapsed time: with a target of 40 and 500 ms left, 40 * 1000 /
            // 1500 gives 26.67.
            float percentage = mPercentage * (TOTAL_PROGRESS_BAR_TIME - millisUntilFinished) / TOTAL_PROGRESS_BAR_TIME;
            setProgress(percentage);
        }

        @Override
        public void onFinish() {
            // The last tick can stop short of the target, so the finish sets the exact value.
            setProgress(mPercentage);
        }

        private void setProgress(float percentage){
            // Derives the portion from the same fraction as the percentage: 26.67 / 40 * 12 gives
            // 8.0. A target of 0 makes this 0/0, which is NaN in float arithmetic and throws no
            // exception.
            float portion = percentage / mPercentage * mPortion;
            // Negative and NaN portions fall to the else branch and show 0.0.
            if(portion > 0) {
                mPortionTV.setText(String.format(new Locale("nl_NL"), "%.1f", portion));
            } else {
                mPortionTV.setText(String.format(new Locale("nl_NL"), "%.1f", 0f));
            }
            // Prints one decimal followed by "%*", for example 26.7%*, using the default locale.
            mPercentageTV.setText(String.format("%.1f%%*", percentage));
            // The cast truncates, so 26.67 sets the bar to 26.
            mProgressBar.setProgress((int)percentage);
        }
    }
}
