/*
 * Draws a ring-shaped progress gauge that fills clockwise from twelve o'clock. setMax and
 * setProgress jump straight to a new angle. progress(steps) instead starts a timed sweep: it keeps
 * the old target as previousAngle, recomputes targetAngle as progress/max of 360 degrees and
 * invalidates. onDraw then re-invalidates itself each frame until duration ms have passed. When a
 * sweep ends, the OnProgressListener receives the current progress and max.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class RoundProgressView extends View {
	private Paint backCirclePaint, progressCirclePaint;
	private float backCircleWidth, progressCircleWidth;
	private int backCircleColor, progressCircleColor;
	private float cx, cy, radius;
	
	private Paint borderPaint;
	private RectF arcRect;
	private float borderWidth;
	private int borderColor;
	
	/**
	 * Fetched during field initialisation, which runs before init, and init uses it to turn dp
	 * sizes into pixels.
	 */
	private Resources r = getResources();
	
	private long startingTime;
	private float deltaTime;
	private Interpolator interpolator;
	private float interpolatedTime;
	private float duration;
	private float previousAngle;
	private float targetAngle;
	
	private boolean animating;
	private int max;
	private int progress;
	
	private OnProgressListener onProgressListener;

	private float startingAngle;
	private float endAngle;
	
	public RoundProgressView(Context context) {
		super(context);
		init();
	}
	
	public RoundProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		backCircleColor = Color.parseColor("#eeeeee");
		borderColor = Color.parseColor("#d9d9d9");
		progressCircleColor = Color.parseColor("#ffcc00");
		
		borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());
		backCircleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
		progressCircleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
		
		// Android measures arc angles clockwise from three o'clock, so -90 starts the arc at the
		// top.
		startingAngle = -90;
		endAngle = 0;
		startingTime = 0;
		duration = 1000;
		interpolatedTime = 0;
		animating = false;
		
		max = 0;
		progress = 0;
		targetAngle = 0;
		
		backCirclePaint = new Paint();
		progressCirclePaint = new Paint();
		borderPaint = new Paint();
		arcRect = new RectF();
		updatePaint();
	}
	
	private void updatePaint() {
		backCirclePaint.setColor(backCircleColor);
		backCirclePaint.setStrokeWidth(backCircleWidth);
		backCirclePaint.setStyle(Paint.Style.STROKE);
		
		progressCirclePaint.setColor(progressCircleColor);
		progressCirclePaint.setStrokeWidth(progressCircleWidth);
		progressCirclePaint.setStyle(Paint.Style.STROKE);
		
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setStyle(Paint.Style.STROKE);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		cx = getWidth() / 2;
		cy = getHeight() / 2;
		// With the default widths (border 1, back 10, progress 20 dp), the progress band spans
		// radius-20 to radius dp, the back ring fills radius-20 to radius-10, and border lines sit
		// at radius-10, radius and radius-20. For a 200 px square view, cx and cy are 100 and
		// radius is 100 minus one border width.
		radius = Math.min(cx, cy) - borderWidth;
		
		canvas.drawColor(Color.TRANSPARENT);
		canvas.drawCircle(cx, cy, radius + (backCircleWidth / 2) - progressCircleWidth, backCirclePaint);
		
		canvas.drawCircle(cx, cy, radius + backCircleWidth - progressCircleWidth, borderPaint);
		
		if(animating) {
			deltaTime = System.currentTimeMillis() - startingTime;
			interpolatedTime = interpolator.getInterpolation(deltaTime / duration);
			// endAngle is used as the sweep length from startingAngle; with a linear interpolator
			// and the default 1000 ms, going from 90 to 180 degrees gives 135 at 500 ms.
			endAngle = previousAngle + (Math.abs(targetAngle - previousAngle) * interpolatedTime);
			
			if(deltaTime >= duration) {
				if (onProgressListener != null) {
					onProgressListener.onProgress(progress, max);
				}
				animating = false;
				// One more frame is requested so the non-animating branch draws the exact
				// targetAngle.
				invalidate();
			}
		}
		else {
			endAngle = targetAngle;
			// Sweeps above 345 degrees are drawn as 363, slightly past a full circle, so the ring
			// shows closed.
			if (endAngle>345) {

				endAngle = 363;
			}
		}
		
		arcRect.set(cx + (progressCircleWidth / 2) - radius, cy + (progressCircleWidth / 2) - radius, cx + radius - (progressCircleWidth / 2), cy + radius - (progressCircleWidth / 2));
		canvas.drawArc(arcRect, startingAngle, endAngle, false, progressCirclePaint);
		
		// Draw borders

		arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(arcRect, startingAngle, endAngle, false, borderPaint);
		
		// The two radial border lines mark the arc's start at the top and, after rotating the
		// canvas by the sweep, its end; they are left out when the sweep is 0 or nearly full.
		if (endAngle<357  && endAngle >0) {

			canvas.drawLine(cx, cy - radius, cx, cy - radius + progressCircleWidth, borderPaint);
			canvas.save();
			canvas.rotate(Math.abs(endAngle), cx, cy);
			canvas.drawLine(cx, cy - radius, cx, cy - radius + progressCircleWidth, borderPaint);
			canvas.restore();
		}


		canvas.drawCircle(cx, cy, radius - progressCircleWidth, borderPaint);
		// End of border drawing
		
		if(animating) {
			invalidate();
		}
	}
	
	public void setMax(int max) {
		this.max = max;
		endAngle = 0;
		updateTargetAngle();
		invalidate();
	}
	
	public int getMax() {
		return max;
	}
	
	/**
	 * Progress is capped at max; the sweep animates from the previous target to the new one, and a
	 * LinearInterpolator is used if none was set.
	 */
	public void progress(int steps) {
		progress += steps;
		if(progress > max) {
			progress = max;
		}
		animating = true;
		if(interpolator == null) {
			interpolator = new LinearInterpolator();
		}
		
		previousAngle = targetAngle;
		startingTime = System.currentTimeMillis();
		updateTargetAngle();
		invalidate();
	}
	
	public void setProgress(int progress) {
		this.progress = progress;
		updateTargetAngle();
		endAngle = targetAngle;
		invalidate();
	}
	
	public int getProgress() {
		return progress;
	}
	
	public void updateTargetAngle() {

		// Float math, so 3 of max 12 gives 90 degrees and 12 of 12 gives 360.
		targetAngle = progress * 360f / max;


	}
	
	public static interface OnProgressListener {
		public void onProgress(int progress, int max);
	}
	
	public OnProgressListener getOnProgressListener() {
		return onProgressListener;
	}


	public void setOnProgressListener(OnProgressListener onProgressListener) {
		this.onProgressListener = onProgressListener;
	}


	public float getDuration() {
		return duration;
	}


	public void setDuration(float duration) {
		this.duration = duration;
	}


	public float getInterpolatedTime() {
		return interpolatedTime;
	}


	public void setInterpolatedTime(float interpolatedTime) {
		this.interpolatedTime = interpolatedTime;
	}


	public Interpolator getInterpolator() {
		return interpolator;
	}


	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}
	
	public int getBorderColor() {
		return borderColor;
	}
	
	/**
	 * updatePaint pushes the new color into the paints; nothing is invalidated here, so the change
	 * shows on the next redraw.
	 */
	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		updatePaint();
	}
	
	public int getProgressCircleColor() {
		return progressCircleColor;
	}
	
	public void setProgressCircleColor(int progressCircleColor) {
		this.progressCircleColor = progressCircleColor;
		updatePaint();
	}
}
