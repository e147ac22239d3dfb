/*
 * A text view that paints a filled, antialiased circle behind its text. setBackgroundColor is
 * overridden to set the color of that circle's paint instead of the view's background.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CircledText extends AppCompatTextView {
	private int circleColor = 0xFF0000;
	Paint paint = new Paint();
	{ setBackgroundColor(circleColor); }

	public CircledText(Context context) {
		super(context);
	}

	public CircledText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircledText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setBackgroundColor(int color) {
		circleColor = color;
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setDither(true);
		paint.setAntiAlias(true);
	}

	@Override protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, minus the larger of the horizontal and vertical
		// padding sums, minus 1. For 100x80 with 10 px padding on every side, that is 40-20-1=19.
		int mCircleRadius = Math.min(getHeight(),getWidth())/2-Math.max(getPaddingLeft()+getPaddingRight(),getPaddingTop()+getPaddingBottom())-1;
		canvas.drawCircle(this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2, mCircleRadius, paint);
		// The circle is drawn first so the text paints over it.
		super.onDraw(canvas);
	}
}
