package com.ixtafen.mcdonalds.android.ui.view.product;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * This class makes it possible to detect if a click is a real click or a swipe
 *
 */
public class ProductListItemViewOnTouchListener implements View.OnTouchListener {

    private static String TAG = ProductListItemViewOnTouchListener.class.getSimpleName();


    /**
     * In milliseconds; a press that lasts shorter than this counts as a click rather than a swipe.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private long startClickTime;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Wall-clock time, so a clock change between down and up skews the duration.
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                if(clickDuration < MAX_CLICK_DURATION) {
                    //click event has occurred
                    Log.i(TAG, "so we clicked!");
                }
            }
        }
        // Always consumes the event, so click listeners on the view are not triggered.
        return true;
    }
}
