/*
 * Holds one static helper that switches a view's layer to software rendering.
 */
package com.ixtafen.mcdonalds.android.ui.view;

import android.view.View;

/**
 * View helpers across Android versions.
 */
public class Compatibility {

	/**
	 * Draws the view in software, for drawing that hardware layers do not support.
	 */
	public static void disableHardwareAcceleration(View view) {
		// With a null paint, the layer is drawn with default settings.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
