/*
 * Container that holds at most one dropped view, plus a static helper that animates a view's
 * width. setDroppedItem() removes the previous item before adding the new one, so passing null
 * only clears the zone. expand() grows a view's width from zero toward widthParent, over a
 * duration tied to that width in density-independent pixels.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ProductDropZone extends RelativeLayout {

    private View droppedItem;
    private Animation.AnimationListener animationListener;

    public ProductDropZone(final Context context) {
        super(context);
        init(context);
    }

    public ProductDropZone(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductDropZone(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(final Context context) {

    }

    /**
     * Replaces any current item; the new one is added with MATCH_PARENT width and height so it
     * fills the zone.
     */
    public void setDroppedItem(View droppedItem) {
        if (this.droppedItem != null) {
            this.removeView(this.droppedItem);
        }
        this.droppedItem = droppedItem;
        if (this.droppedItem != null) {
            this.addView(droppedItem, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Each frame sets the width to (int)(widthParent * t). The duration is twice the target width
     * in dp: widthParent 600 px at density 2 gives (int)(600 / 2) * 2 = 600 ms.
     */
    public static void expand(final View v, final int widthParent, Animation.AnimationListener listener) {
        int widthMin = v.getWidth();

        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final int targtetWidth = widthParent;

        // The current width is written back before the view becomes visible, so it shows at its
        // present size until the first frame overwrites it.
        v.getLayoutParams().width = widthMin;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                int widht = (int) (targtetWidth * interpolatedTime);
                v.getLayoutParams().width = widht;
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The listener is passed in per call and receives the start, end and repeat events of this
        // animation only.
        a.setAnimationListener(listener);
        a.setInterpolator(new DecelerateInterpolator(1.5f));
        // Fill-after keeps the final transformation once the animation ends, and the width stays
        // at the last value written.
        a.setFillAfter(true);
        a.setDuration((int) (targtetWidth / v.getContext().getResources().getDisplayMetrics().density) * 2);
        v.startAnimation(a);
    }

    public void setAnimationListener(Animation.AnimationListener animatorListener) {
        this.animationListener = animatorListener;
    }
}
