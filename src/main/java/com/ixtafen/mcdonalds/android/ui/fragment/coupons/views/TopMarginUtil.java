/*
 * Computes a top offset in pixels for the coupon container from the display metrics and a given
 * inner height.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.coupons.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class TopMarginUtil {

    public static final int calculateTopMargin(Context ctx, int innerHeight){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // Half of the display width minus innerHeight; for example, width 1080 and innerHeight 800
        // give 140, and the result is negative if innerHeight exceeds the width.
        int height = (displayMetrics.widthPixels - innerHeight) / 2;

        // Displays narrower than 500 px get no margin; otherwise 12 dp is added and truncated to
        // an int, so density 3.0 adds 36 and turns 140 into 176.
        if(displayMetrics.widthPixels<500){
            height = 0;
        }else{
            // add 12dp converted to pixels
            float scale = ctx.getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (12 * scale);
            height += dpAsPixels;
        }

        return height;
    }
}
