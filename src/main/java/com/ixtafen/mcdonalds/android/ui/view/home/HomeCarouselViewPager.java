/*
 * Auto-advancing news carousel. setNewItems installs an adapter over the news list, and a
 * java.util.Timer fires every PAGE_PERIOD ms and posts a page advance onto the main-thread
 * Handler. Each animated page change ends in SCROLL_STATE_IDLE, which restarts the timer and,
 * through stopTimer, stores the new page in mCurrentIndex. Page selections loop back through this
 * view's own ICarouselInterface methods, which look up the NewsItem and hand it to the weakly held
 * delegate. The HomeCarouselViewPagerListener receives drag, settle, idle, scroll and selection
 * events and is dereferenced unguarded, so it must be set before items arrive.
 */
package com.ixtafen.mcdonalds.android.ui.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.adapter.MDHomeCarouselAssetAdapter;
import com.ixtafen.mcdonalds.database.beans.NewsItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HomeCarouselViewPager 
	extends ViewPager 
	implements ICarouselInterface, IMDHomeCarouselAssetAdapterInterface {

	/**
	 * Delay and repeat interval of the auto-advance in milliseconds, the same value
	 * HomeLoadingIndicatorView uses to fill its bars.
	 */
	public final static long PAGE_PERIOD = 5000;
	
	private MyOnPageChangeListener mOnPageChangeListener;
	private Handler mHandler;
	private HomeCarouselViewPagerListener mViewPagerListener;
	/**
	 * Weak reference to this view itself, so page-change callbacks are routed through the
	 * ICarouselInterface methods below.
	 */
	private WeakReference<ICarouselInterface> _carouselDelegate;
	/**
	 * Receiver of news events; held weakly, so each forwarding method quietly drops the event once
	 * it is unset or collected.
	 */
	private WeakReference<IMDHomeCarouselAssetAdapterInterface> _delegate;
	
	/**
	 * Recreated on every startTimer call and nulled by stopTimer, so this class keeps at most one
	 * timer running.
	 */
	private Timer mtimer;	

	// used to measure the height of the asset view
	private float mAspectRatio = 1;
	
	private int mNewsListSize;
	
	/**
	 * Page the timer advances from; refreshed only in stopTimer, which every startTimer call
	 * passes through, and read by the deferred start in forceViewInstantion.
	 */
	int mCurrentIndex = 0;
	
	/**
	 * Observer of this pager's scroll lifecycle; HomeLoadingIndicatorView implements it to drive
	 * its progress bars.
	 */
	public interface HomeCarouselViewPagerListener {
		
	    public void onViewPagerDragging();
	    
	    public void onViewPagerSettling();
	    
	    public void onViewPagerIdle();
	    
        public void onPageScrolled(int position, float positionOffset);

	    public void onPageSelected(int position);
	}
	
	public HomeCarouselViewPager (Context context)
    {
	    super(context);
	    init(null);
    }
	
	public HomeCarouselViewPager (Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}
	
	private void init (AttributeSet attrs)
    {
    	postInitViewPager(attrs);

    	this.mOnPageChangeListener = new MyOnPageChangeListener();
    	this.addOnPageChangeListener(mOnPageChangeListener);
    	
    	this.mHandler = new Handler();
    	
    	// initialize the delegate
    	_carouselDelegate = new WeakReference<ICarouselInterface>(this);
    	
    	// The touch listener always returns false, so touches still reach ViewPager's own swipe
    	// handling.
    	setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                
            	boolean intercepted = false;
            	
            	return intercepted;
            }
        });
    }
	
	private void postInitViewPager(AttributeSet attrs)
	{
		if (attrs != null)
		{
			TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselAssetView_Attributes);
			// When the attribute is absent, getFloat falls back to 0 rather than the field's
			// default of 1, which gives a measured height of 0.
			mAspectRatio = arr.getFloat(0, 0);
			arr.recycle();
		}
		forceViewInstantion();
	}
	
	@Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
    	int count = getChildCount();
        
	    final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
	    // Height follows width through the aspect ratio, e.g. 1080 px wide at 0.5 gives 540 px;
	    // the incoming height spec is ignored.
	    final int parentHeight = (int) (parentWidth * mAspectRatio);
	    
        for( int i = 0 ; i < count ; i++)
        {
            View child = getChildAt(i);
            // OR-ing EXACTLY with the size forms an exact measure spec, so every page is measured
            // at exactly the pager's size.
            measureChild(child, MeasureSpec.EXACTLY | parentWidth, MeasureSpec.EXACTLY | parentHeight);
        }
        setMeasuredDimension(parentWidth, parentHeight);
    }
	
	public int getNewsListSize()
	{
		return mNewsListSize;
	}
	
	public void setNewItems(FragmentManager fm, ArrayList<NewsItem> _newsList)
	{
		// Stopping first keeps the old timer from advancing while the adapter is swapped.
		stopTimer();
		mNewsListSize = _newsList.size();
		MDHomeCarouselAssetAdapter adapter = new MDHomeCarouselAssetAdapter(fm, _newsList, this);
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        
        startTimer(HomeCarouselViewPager.PAGE_PERIOD);
        // These calls emulate an idle state and a selection of page 0, so listeners start from the
        // first page.
        mViewPagerListener.onViewPagerIdle();
		mOnPageChangeListener.onPageSelected(0);
	}
	
	public void setViewPagerListener(HomeCarouselViewPagerListener viewPagerListener) 
	{
		this.mViewPagerListener = viewPagerListener;
	}

	/**
	 * Defers the initial page jump until the current Handler's looper runs the posted work after
	 * construction: it jumps without animation to mCurrentIndex, reports that page to
	 * mViewPagerListener and starts the timer.
	 */
	public void forceViewInstantion ()
	{
		Handler handler = new Handler() {
            @Override
            public void handleMessage (Message msg)
            {
			    setCurrentItem(mCurrentIndex, false);
			    mViewPagerListener.onPageSelected(mCurrentIndex);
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
	
	public void startTimer(long ms)
    {
    	// stopTimer always clears mtimer and saves the current item, so the null check below
    	// always passes and a fresh Timer is made.
    	stopTimer();
    	
    	if (mtimer == null)
            {
    		mtimer = new Timer();
    		setCurrentItem(mCurrentIndex);
            }
    	// First run after ms, then every ms, on the Timer's own thread.
    	mtimer.schedule(createTimerTask(), ms, ms);
    }
	
	public void stopTimer()
    {
    	if (mtimer != null) 
    	{
    		mtimer.cancel();
    		mtimer.purge();
    		mtimer = null;
    	}
    	
    	// Recording the page here is what keeps mCurrentIndex current, since the timer task never
    	// updates it.
    	mCurrentIndex = getCurrentItem();
    }
	
	private TimerTask createTimerTask ()
	{
		return new TimerTask(){
            @Override
            public void run() 
            {
			    // Page changes are posted to the Handler's thread instead of running on the Timer
			    // thread.
			    mHandler.post(new Runnable(){
	                @Override
	                public void run() 
	                {	
		                PagerAdapter adapter = getAdapter();
                        if ( adapter != null && adapter.getCount()>0 ) 
                        {
                        	// after the last item, restart from the first one
                        	if (mCurrentIndex == adapter.getCount() - 1)
                        	{
                        		setCurrentItem(0, true);
                        	}
                        	else
                        	{
                        		setCurrentItem( (mCurrentIndex % getAdapter().getCount())+1, true);
                        	}
                        }
	                }
	            });
            }
        };
	}
	
	
	// Carousel Delegate Implementation
	@Override
	public void viewPagerDidScrollToPage(int pageNumber) 
	{
		//Nothing to do
	}

	/**
	 * Reached via _carouselDelegate on every page selection; maps the page to its NewsItem,
	 * skipping out-of-range pages and null items, and reports it as a rotation.
	 */
	@Override
	public void viewPagerDidSelectPageNumber(int pageNumber) 
	{
		if (_delegate != null && _delegate.get() != null)
		{
			if (this.getAdapter() instanceof MDHomeCarouselAssetAdapter) {
			    MDHomeCarouselAssetAdapter homeCarouselAssetAdapter = ((MDHomeCarouselAssetAdapter) this.getAdapter());
			    if (pageNumber < homeCarouselAssetAdapter.getNewsItems().size()) {
			        NewsItem news = homeCarouselAssetAdapter.getNewsItems().get(pageNumber);
		            
		            if (news != null)
		            {
		            	this.didRotateToNewsObject(news);
		            }
			    }
			}
		}
	}
	
	@Override
	public void didPressButtonWithNews(NewsItem news) 
	{
		if (_delegate != null && _delegate.get() != null)
		{
			_delegate.get().didPressButtonWithNews(news);
		}
	}
	
	@Override
	public void didRotateToNewsObject(NewsItem news) 
	{
		if (_delegate != null && _delegate.get() != null)
		{
			_delegate.get().didRotateToNewsObject(news);
		}
	}
	
	@Override
	public void didPressCampaignItem(NewsItem news) 
	{
		if (_delegate != null && _delegate.get() != null)
		{
			_delegate.get().didPressCampaignItem(news);
		}
	}

	@Override
	public void didPressAccountItem() 
	{
		if (_delegate != null && _delegate.get() != null)
		{
			_delegate.get().didPressAccountItem();
		}
	}
	
	public void setDelegate(IMDHomeCarouselAssetAdapterInterface delegate) 
	{
		this._delegate = new WeakReference<IMDHomeCarouselAssetAdapterInterface>(delegate);
	}
	
	/**
	 * Relays ViewPager events to the carousel callbacks and mViewPagerListener, and starts or
	 * stops the timer by scroll state.
	 */
	class MyOnPageChangeListener extends SimpleOnPageChangeListener {

		/**
		 * Last scroll state, used to forward scroll offsets only while the user drags.
		 */
		private int state;
		
		@Override
		public void onPageSelected(int position) {
			
		    super.onPageSelected(position);
		    
			if (_carouselDelegate != null && _carouselDelegate.get() != null)
			{
				_carouselDelegate.get().viewPagerDidSelectPageNumber(position);
				// Reached only while _carouselDelegate is live, which holds as long as this view
				// exists.
				mViewPagerListener.onPageSelected(position);
			}
        }
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			
			if (_carouselDelegate != null && _carouselDelegate.get() != null)
			{
				_carouselDelegate.get().viewPagerDidScrollToPage(position);
			}
			
	        if (mViewPagerListener != null && state == ViewPager.SCROLL_STATE_DRAGGING) {
	        	mViewPagerListener.onPageScrolled(position, positionOffset);
	        }
        }
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		    this.state = state;
		    switch (state) {
		    // SCROLL_STATE_IDLE
                case 0:
                	// Idle restarts a full period, so the next auto-advance comes PAGE_PERIOD
                	// after any page change settles, and it refreshes mCurrentIndex via stopTimer.
                	mViewPagerListener.onViewPagerIdle();
                    startTimer(PAGE_PERIOD);
                    break;
                // SCROLL_STATE_DRAGGING
                case 1:
                	mViewPagerListener.onViewPagerDragging();
                    // Stopping on drag keeps the timer from moving the page while the user's
                    // finger is on it.
                    stopTimer();
                    break;
                // SCROLL_STATE_SETTLING
                case 2:
                	mViewPagerListener.onViewPagerSettling();
                    // Settling neither starts nor stops the timer; the following idle state
                    // restarts it.
                    break;
            }
        }
	};
}
