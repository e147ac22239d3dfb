/*
 * Auto-advancing image pager. A java.util.Timer posts onto the main-thread Handler every
 * PAGE_PERIOD ms and moves to the next page, wrapping to the first, but only while the inner
 * listener reports SCROLL_STATE_IDLE. The timer starts after construction and on attach, stops on
 * drag, settle and detach, and restarts on idle. An optional MDCirclePageIndicator sits between
 * pager and listener, receiving page events first and forwarding them to the inner listener, which
 * reports selections and scrolls to the weakly held ICarouselInterface delegate.
 */
package com.ixtafen.mcdonalds.android.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.component.MDCirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class ImageViewPager extends ViewPager
{
	Handler mHandler;

	private MDCirclePageIndicator _indicator;
	private MyOnPageChangeListener myOnPageChangeListener;

	// set while the user drags or the pager settles
	private boolean dragging;

	// used to measure the height of the asset view
	private float mAspectRatio = 1;

	private WeakReference<ICarouselInterface> _carouselDelegate;

	private Timer _timer;

	/**
	 * Delay and repeat interval of the auto-advance in milliseconds.
	 */
	protected final static long PAGE_PERIOD = 5000;

	public ImageViewPager (Context context)
	{
		super(context);
		init(null);
	}

	public ImageViewPager (Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	private void init (AttributeSet attrs)
	{
		dragging = false;
		postInitViewPager(attrs);
		myOnPageChangeListener = new MyOnPageChangeListener();

		mHandler = new Handler();

		// setOnPageChangeListener holds one listener and replaces any earlier one, which is why
		// setIndicator swaps it.
		setOnPageChangeListener(myOnPageChangeListener);
	}

	public MyOnPageChangeListener getMyOnPageChangeListener()
	{
		return myOnPageChangeListener;
	}

	public MDCirclePageIndicator getIndicator()
	{
		return _indicator;
	}

	/**
	 * Chains the indicator in front of the inner listener so both see page events; with no adapter
	 * yet, binding waits for setAdapter. Passing null reconnects the inner listener directly.
	 */
	public void setIndicator(MDCirclePageIndicator indicator)
	{
		_indicator = indicator;
		if (_indicator != null)
		{
			setOnPageChangeListener(indicator);
			indicator.setOnPageChangeListener(myOnPageChangeListener);
			if (getAdapter() != null)
			{
				_indicator.setViewPager(this);
			}
		}
		else
		{
			setOnPageChangeListener(myOnPageChangeListener);
		}
	}

	@Override
	public void setAdapter (PagerAdapter adapter)
	{
		// Rebinds the indicator after every adapter change so it is bound with the new adapter.
		super.setAdapter(adapter);

		if (_indicator != null)
		{
			_indicator.setViewPager(this);
		}
	}

	/**
	 * @param carouselDelegate the carousel delegate to set
	 */
	public void setCarouselDelegate(ICarouselInterface carouselDelegate)
	{
		// Held weakly, so callbacks stop once the delegate is unset or collected.
		this._carouselDelegate = new WeakReference<ICarouselInterface>(carouselDelegate);
	}

	private void postInitViewPager(AttributeSet attrs)
	{
		if (attrs != null)
		{
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselAssetView_Attributes);
			// Falls back to 0, not 1, when the attribute is absent, which measures the pager at
			// zero height.
			mAspectRatio = arr.getFloat(0, 0);
			arr.recycle();
		}
		forceViewInstantion();
	}
	
	private TimerTask createTimerTask ()
	{
		return new TimerTask(){

            @Override
            public void run() 
            {
			    mHandler.post(new Runnable(){
	                @Override
	                public void run() 
	                {
	                	//The following If is to have pause when user is scrolling through ad bundle
	    				if(myOnPageChangeListener.state == ViewPager.SCROLL_STATE_IDLE)
	    				{
	    					PagerAdapter adapter = getAdapter();
	                        if ( adapter != null && adapter.getCount()>0 ) 
	                        {
	                        	// after the last item, restart from the first one
	                        	if (getCurrentItem() == adapter.getCount() - 1)
	                        	{
	                        		setCurrentItem(0, true);
	                        	}
	                        	else
	                        	{
	                        		setCurrentItem( (getCurrentItem() % getAdapter().getCount())+1, true );
	                        	}
	                        }
	    				}
	                }
	            });
            }

        };
	}

	protected void startTimer(long ms)
	{
		stopTimer();
		// stopTimer always nulls _timer, so each call creates a new Timer and only the newest
		// keeps running.
		if (_timer == null)
		{
			_timer = new Timer();
		}

		// First advance after ms, then every ms, from the Timer's own thread.
		_timer.schedule(createTimerTask(), ms, ms);
	}

	protected void stopTimer()
	{
		if (_timer != null)
		{
			_timer.cancel();
			_timer.purge();
			_timer = null;
		}
	}

	@Override
	protected void onAttachedToWindow ()
	{
		super.onAttachedToWindow();
		// Resumes auto-advance on reattach unless a drag or settle is in progress.
		if (myOnPageChangeListener.state == ViewPager.SCROLL_STATE_IDLE)
		{
			startTimer(PAGE_PERIOD);
		}
	}

	@Override
	protected void onDetachedFromWindow ()
	{
		stopTimer();
		// Drops advances the timer has already posted, so none runs after detach.
		mHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	class MyOnPageChangeListener extends SimpleOnPageChangeListener
	{

		/**
		 * Current scroll state; public because the timer task and onAttachedToWindow read it to
		 * pause auto-advance.
		 */
		public int state;

		@Override
		public void onPageSelected (int position)
		{
			super.onPageSelected(position);
			if (_carouselDelegate != null && _carouselDelegate.get() != null)
			{
				_carouselDelegate.get().viewPagerDidSelectPageNumber(position);
			}
		}

		@Override
		public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
		{
			super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			if (_carouselDelegate != null && _carouselDelegate.get() != null)
			{
				_carouselDelegate.get().viewPagerDidScrollToPage(position);
			}
		}

		@Override
		public void onPageScrollStateChanged (int state)
		{
			this.state = state;
			switch (state)
			{
			// SCROLL_STATE_IDLE
				case 0:
					dragging = false;
					// Each return to idle restarts the period, so the next advance comes a full
					// PAGE_PERIOD later.
					startTimer(PAGE_PERIOD);
					break;
				// SCROLL_STATE_DRAGGING
				case 1:
					dragging = true;
					stopTimer();
					break;
				// SCROLL_STATE_SETTLING
				case 2:
					dragging = true;
					stopTimer();
					break;
			}
		}
	}

	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		int count = getChildCount();

		final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows width through the aspect ratio, e.g. 720 px at 0.75 gives 540 px; the
		// incoming height spec is ignored.
		final int parentHeight = (int)(parentWidth * mAspectRatio);

		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			// OR-ing EXACTLY with a size builds an exact spec, so each page is measured at exactly
			// the pager's size.
			measureChild(child, MeasureSpec.EXACTLY | parentWidth, MeasureSpec.EXACTLY | parentHeight);
		}
		setMeasuredDimension(parentWidth, parentHeight);
	}

	/**
	 * Defers to the current looper's next pass after construction: jumps to page 0 without
	 * animation and starts the timer, replacing any timer onAttachedToWindow started.
	 */
	private void forceViewInstantion ()
	{
		Handler handler = new Handler() {
            @Override
            public void handleMessage (Message msg)
            {
			    setCurrentItem(0, false);
			    startTimer(PAGE_PERIOD);
            }
		};
		Runnable runnable = new Runnable() {
            @Override
            public void run ()
            {
	            handler.sendEmptyMessage(0);
            }
        };
        
        handler.post(runnable);
	}
}
