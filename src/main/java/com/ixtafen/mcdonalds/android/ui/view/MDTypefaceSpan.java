/*
 * Typeface span that applies the stored Typeface object both when drawing and when measuring,
 * leaving the family name to the base span alone.
 */
package com.ixtafen.mcdonalds.android.ui.view;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text in the given typeface, for fonts that are not a system font family.
 */
public class MDTypefaceSpan extends TypefaceSpan {

	private final Typeface typeface;

	public MDTypefaceSpan(String family, Typeface typeface) {
		// The family only reaches the base span; both overrides below use the stored typeface
		// instead.
		super(family);
		this.typeface = typeface;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		// Also set while measuring, so line widths match what is drawn.
		paint.setTypeface(typeface);
	}
}
