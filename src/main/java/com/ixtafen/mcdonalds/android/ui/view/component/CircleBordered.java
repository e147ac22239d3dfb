/*
 * An image view that draws its image and then covers it with an offscreen white layer. That layer
 * has a transparent circular hole and a thin grey ring, so the image shows only inside the largest
 * centred circle. The offscreen bitmap matches the view's size: onSizeChanged recreates it, and
 * onDraw creates it lazily if no size change has come yet.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ixtafen.mcdonalds.R;

public class CircleBordered extends ImageView {

	private Canvas emptyCanvas;
	private Bitmap emptyBitmap;
	private RectF rect;

	private Paint transparentPaint;
	private Paint borderPaint;

	public CircleBordered(Context context) {
		super(context);
		init();
	}

	public CircleBordered(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CircleBordered(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		transparentPaint = new Paint();
		// CLEAR mode makes drawing with this paint erase pixels to full transparency instead of
		// painting a color.
		transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		transparentPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

		borderPaint = new Paint();
		borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.medium_grey));
		borderPaint.setStyle(Paint.Style.STROKE);
		// This converts 1 dp to pixels, for example 3 px at a display density of 3.0.
		borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		borderPaint.setAntiAlias(true);
		rect = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// ARGB_8888 keeps an alpha channel, which is what lets the hole show through. createBitmap
		// rejects a width or height of zero.
		emptyBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		emptyCanvas = new Canvas(emptyBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (emptyBitmap == null) {
			emptyBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			emptyCanvas = new Canvas(emptyBitmap);
		}
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;
		// The radius is half the shorter side; a 200x100 view gives a centre of (100,50) and a
		// radius of 50.
		int radius = Math.min(centerX, centerY);
		rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

		// Draw background
		emptyCanvas.drawColor(Color.WHITE);

		// Draw circle
		emptyCanvas.drawCircle(centerX, centerY, radius, transparentPaint);
		// Draw border
		emptyCanvas.drawCircle(centerX, centerY, radius - 1, borderPaint);

		// Draw the result to the screen
		canvas.drawBitmap(emptyBitmap, 0, 0, null);
	}



}
