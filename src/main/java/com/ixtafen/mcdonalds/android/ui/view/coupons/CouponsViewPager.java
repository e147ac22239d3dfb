/*
 * A ViewPager that swaps in a scroller whose duration can be scaled, and runs a one-time intro
 * over its cards. startBeginAnimationState jumps to the end without animation.
 * commitBeginAnimationState then scrolls back to item 0 eight times slower, while every page tilts
 * by scroll progress. When onPageScrolled sees page 0 at rest during RUNNING, the state becomes
 * IDLE, the adapter shows its hidden item again, the tilt goes back to depending on position and
 * scroll speed returns to normal. Each state change is reported to the optional Listener.
 */
package com.ixtafen.mcdonalds.android.ui.view.coupons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class CouponsViewPager extends ViewPager {

    /**
     * Multiplier on scroll duration during the intro, so a scroll ViewPager would run in 100 ms
     * takes 800 ms.
     */
    static final int ANIMATIONSPEED = 8;
    static final int PAGELIMIT = 1;

    /**
     * An adapter that implements this is told to hide an item while the intro runs and to show it
     * again when the intro ends.
     */
    public interface InvisibleItemDisplay {
        void setInvisibleItem(boolean invisibleItem);
    }

    public enum BeginAnimationState {
        STARTING,
        RUNNING,
        IDLE
    }

    private BeginAnimationState beginAnimationState;
    private Listener listener = null;
    private ScrollerCustomDuration mScroller = null;

    public CouponsViewPager(Context context) {
        super(context);
        postInitViewPager();
    }

    public CouponsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        postInitViewPager();
    }

    /**
     * Reflection replaces ViewPager's private mScroller, so setScrollDurationFactor affects page
     * scrolls. If the lookup throws, the pager keeps its own scroller and factor changes have no
     * effect. The first transformer turns each page by -30 degrees per page of offset, so position
     * 0.5 gives -15.
     */
    private void postInitViewPager() {
        mScroller = new ScrollerCustomDuration(getContext());
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
        try {
            setPageTransformer(false, new PageTransformer() {

                @Override
                public void transformPage(View page, float position) {
                    page.setRotationY(-30 * position);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing without an adapter. The adapter gets notifyDataSetChanged at the end so that
     * its invisible-item change is picked up.
     */
    public void startBeginAnimationState() {
        setBeginAnimationState(BeginAnimationState.STARTING);
        if (this.getAdapter() != null) {
            if (this.getAdapter() instanceof InvisibleItemDisplay) {
                ((InvisibleItemDisplay) this.getAdapter()).setInvisibleItem(true);
            }
            // Index getCount() is one past the last page, and ViewPager clamps it to the last
            // index (4 for 5 pages), so the later scroll to 0 passes every page. The offscreen
            // limit becomes the smaller of the count and PAGELIMIT.
            this.setCurrentItem(this.getAdapter().getCount(), false);
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.setOffscreenPageLimit((this.getAdapter().getCount() > PAGELIMIT) ? PAGELIMIT : this.getAdapter().getCount());
            }
            this.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * mScroller is assigned in postInitViewPager and installed as the pager's scroller.
     */
    public void commitBeginAnimationState() {
        // RUNNING is set before the scroll so that onPageScrolled can detect when it ends. The
        // factor is applied before setCurrentItem so that the resulting startScroll is stretched.
        setBeginAnimationState(BeginAnimationState.RUNNING);
        setPageTransformer(false, new IntroAnimationPageTransformer(this.mScroller));
        mScroller.setScrollDurationFactor(ANIMATIONSPEED);
        setCurrentItem(0, true);
    }

    private void setBeginAnimationState(BeginAnimationState beginAnimationState) {
        this.beginAnimationState = beginAnimationState;
        if (this.listener != null) {
            this.listener.changedAnimationState();
        }
    }



    @Override
	public Parcelable onSaveInstanceState() {
       try {
		   super.onSaveInstanceState();
       } catch (IllegalStateException e) {
    	   // the state is not kept either way
       }
       // Returning null means this view puts no state of its own into the saved container.
       return null;		
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
	
	public BeginAnimationState getBeginAnimationState() {
        return beginAnimationState;
    }

    /**
     * The intro ends only when ViewPager reports page 0 with zero pixel offset during RUNNING. Any
     * other scroll just passes through to super.
     */
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (position == 0 && positionOffsetPixels == 0 && beginAnimationState == BeginAnimationState.RUNNING) {
            setBeginAnimationState(BeginAnimationState.IDLE);

            if (this.getAdapter() instanceof InvisibleItemDisplay) {
                ((InvisibleItemDisplay) this.getAdapter()).setInvisibleItem(false);
            }

            // From here on, pages tilt by position instead of by scroll progress, and later
            // scrolls run at normal speed.
            setPageTransformer(false, new CardAnimationPageTransformer());

            mScroller.setScrollDurationFactor(1.0);
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        public void changedAnimationState();
    }


    /**
     * Transformer used to flip the card pages while the intro scroll runs.
     */
    private class IntroAnimationPageTransformer implements PageTransformer {
        /**
         * This is the same instance installed as the pager's scroller, and it is read on every
         * transform to measure the intro's progress.
         */
        CouponsViewPager.ScrollerCustomDuration scroller;

        IntroAnimationPageTransformer(CouponsViewPager.ScrollerCustomDuration scroller) {
            this.scroller = scroller;
        }

        @Override
        public void transformPage(View view, float position) {
            // Angle goes from -45 degrees at scroll start to 0 when getCurrX reaches getFinalX; a
            // scroll with no distance counts as finished.
            int distance = scroller.getFinalX() - scroller.getStartX();
            // For example, with start 4000, final 0 and current 1000, distance is -4000 and done
            // is 0.75, giving -45 × 0.25 = -11.25 degrees. Every page gets that same angle
            // whatever its position.
            float done = (distance == 0) ? 1f : ((float) (scroller.getCurrX() - scroller.getStartX()) / (float) distance);
            float angle = -((float) Math.PI / 4f) * (1f - done);
            view.setRotationY((float) Math.toDegrees(angle));
        }
    }

    /**
     * Transformer used to flip the card pages according to their position.
     */
    private class CardAnimationPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // The tilt is -22.5 degrees per page of offset: 0 for the centered page and -22.5 at
            // position 1.
            float angle = (float) (Math.PI / 8f) * -position;
            view.setRotationY((float) Math.toDegrees(angle));
        }
    }

    /**
     * A Scroller that multiplies each requested startScroll duration by a factor that can be
     * changed between scrolls.
     */
    public class ScrollerCustomDuration extends Scroller {

        private double mScrollFactor = 1;

        public ScrollerCustomDuration(Context context) {
            super(context);
        }

        public ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @SuppressLint("NewApi")
        public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        /*
        * Set the factor by which the duration will change
        */

        public void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // With factor 8, a 300 ms request becomes 2400 ms. The int cast drops any fraction.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }

    }
}
