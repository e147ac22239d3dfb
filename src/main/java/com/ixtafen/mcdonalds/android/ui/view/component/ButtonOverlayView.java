/*
 * View that draws nothing of its own except a translucent dark layer while pressed, and redraws on
 * every drawable-state change.
 */
package com.ixtafen.mcdonalds.android.ui.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent view laid over other views to act as their button; it darkens while pressed.
 */
public class ButtonOverlayView extends View {

	/**
	 * ARGB colour: about 20 percent black, drawn over whatever lies beneath the view.
	 */
	private static final int PRESSED_COLOR = 0x33000000;

	public ButtonOverlayView(Context context) {
		super(context);
	}

	public ButtonOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ButtonOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Without this invalidate, the pressed layer would not appear or disappear until something
		// else redrew the view.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPressed()) {
			canvas.drawColor(PRESSED_COLOR);
		}
	}
}
