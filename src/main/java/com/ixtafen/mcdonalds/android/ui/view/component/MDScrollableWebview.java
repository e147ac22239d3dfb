/*
 * Feeds every touch to a GestureDetector before the WebView handles it, so scroll and fling
 * reports ride along without taking events from the page. The detector's result is discarded and
 * onTouchEvent returns whatever WebView returns. The interface can therefore observe gestures but
 * never consume them.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view that reports the user's scroll and fling gestures to an interface, while the page
 * scrolls as usual.
 */
public class MDScrollableWebview extends WebView {

	public interface MDScrollableWebviewInterface {
		void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

		void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
	}

	private MDScrollableWebviewInterface scrollWebviewInterface;
	private final GestureDetector gestureDetector;

	public MDScrollableWebview(Context context) {
		this(context, null);
	}

	public MDScrollableWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scrollWebviewInterface != null) {
					scrollWebviewInterface.onScroll(e1, e2, distanceX, distanceY);
				}
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (scrollWebviewInterface != null) {
					scrollWebviewInterface.onFling(e1, e2, velocityX, velocityY);
				}
				return false;
			}
		});
	}

	public void setScrollWebviewInterface(MDScrollableWebviewInterface scrollWebviewInterface) {
		this.scrollWebviewInterface = scrollWebviewInterface;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Called before super so the interface hears the gesture even if the WebView's own
		// handling ends it.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
