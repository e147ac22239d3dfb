/*
 * A text view that reveals or hides its text line by line over a set duration, with each line's
 * top slice drawn against its bottom edge and growing or shrinking. easeIn sets new text and
 * easeOut keeps the current text; both only raise the starting flag and invalidate. The next
 * onDraw renders the text into a snapshot bitmap and starts the clock. Each later frame copies a
 * slice of every line from the snapshot and invalidates again until the duration has passed. After
 * that, an ease-in leaves the text drawn normally and an ease-out leaves nothing.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class EaseTextView extends AppCompatTextView {
	Paint paint = new Paint();
	public static final int EASE_IN = 0;
	public static final int EASE_OUT = 1;
	private Bitmap snapshot;
	private Rect lineCutRect, lineDestinationRect;
	private Interpolator interpolator;
	private long startTime;
	private long duration = 1000;
	private int direction;
	private boolean starting;
	private boolean animating = false;
	private int lines;
	private float deltaTime;
	private float interpolatedTime;
	int lineTop, lineBottom;

	public EaseTextView(Context context) {
		super(context);
	}

	public EaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs){

	}

	public void easeOut(){
		direction = EASE_OUT;
		startEase();
	}

	public void easeIn(CharSequence strTitle){
		direction = EASE_IN;
		// A literal backslash-n pair in the input becomes the system line separator, so the two
		// characters "\n" split the text into two lines.
		setText(strTitle.toString().replace("\\n", System.getProperty("line.separator")));
		startEase();
	}

	private void startEase() {
		starting = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (starting){
			// The snapshot uses the current size, so the view must have a non-zero width and
			// height by this frame.
			snapshot = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			super.onDraw(new Canvas(snapshot));
			starting = false;
			animating = true;
			if (interpolator==null) interpolator = new LinearInterpolator();
			paint= new Paint();
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			// getLayout() must be non-null here; the line count sets how many slices each frame
			// draws.
			lines = getLayout().getLineCount();
			startTime=System.currentTimeMillis();
			invalidate();
		}
		if (animating){
			deltaTime = System.currentTimeMillis()-startTime;
			// Progress is elapsed time over duration: 400 ms of 1000 gives 0.4, which ease-out
			// flips to 0.6. It stays below 1 wherever it is drawn, because reaching the duration
			// ends the animation.
			interpolatedTime = interpolator.getInterpolation(deltaTime/duration);
			if (direction==EASE_OUT) interpolatedTime = 1-interpolatedTime;

			if(deltaTime >= duration) {
				if (direction==EASE_IN) super.onDraw(canvas);
				endEase();
			} else {
				canvas.drawColor(0);
				for (int i=0;i<lines;i++){
					lineTop = getLayout().getLineTop(i);
					lineBottom = getLayout().getLineBottom(i);
					// For a line spanning y=100 to 140 at progress 0.25, snapshot rows 100–110 are
					// drawn to rows 130–140, at the bottom of that line.
					lineCutRect = new Rect(0, lineTop, getWidth(), (int) (lineTop + ((lineBottom - lineTop) * interpolatedTime)));
					lineDestinationRect = new Rect(0,lineBottom-lineCutRect.height(),getWidth(),lineBottom);
					canvas.drawBitmap(snapshot, lineCutRect, lineDestinationRect, paint);
				}
				invalidate();
			}
		} else if (direction==EASE_IN) {
			super.onDraw(canvas);
		} else {
			canvas.drawColor(0);
		}
	}

	private void endEase() {
		animating = false;
		invalidate();
	}

	private void takeSnapshot() {
		buildDrawingCache(false);
		snapshot = getDrawingCache();
		destroyDrawingCache();
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	/**
	 * The duration is in milliseconds and is read on every frame, so changing it mid-animation
	 * shifts the progress.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDuration() {
		return this.duration;
	}
}
