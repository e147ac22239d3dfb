/*
 * Small view helpers. They add an underline to a text view, remove a layout listener through the
 * API the running Android version has, and build a thin vertical divider.
 */
package com.ixtafen.mcdonalds.android.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ViewUtility {

    private ViewUtility() {
    }

    public static void underlineTextView(TextView textView) {
        // OR-ing the flag keeps any paint flags already set, such as anti-aliasing, instead of
        // replacing them.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists from API 16, Jelly Bean. Older devices only have the
        // deprecated removeGlobalOnLayoutListener, which is why the warning is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        }
    }

    /**
     * A one pixel wide grey line as high as the parent it is added to.
     */
    public static View getVerticalBorder(Context context, ViewGroup parent) {
        View border = new View(context);
        // The width of 1 is in pixels, not dp, so the line stays one physical pixel at every
        // screen density. MATCH_PARENT makes its height follow the parent's.
        border.setLayoutParams(new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        border.setBackgroundColor(Color.LTGRAY);
        return border;
    }
}
