/*
 * Callback contract for a sliding panel: slide offsets while it moves, the open flag and State it
 * settles in, and taps on the panel layout.
 */
package com.ixtafen.mcdonalds.android.ui.view.flowpanel.listeners;

import android.view.View;

import com.ixtafen.mcdonalds.android.ui.view.flowpanel.MDSlidingPanelLayout;

public interface MDPanelSlideListener
{
	
	// to handle sliding events
	void onPanelSlide(
		View panel,
		float slideOffset);

	
	// to handle stop events
	void onPanelChangedToState(
		View panel,
		boolean isOpen,
		MDSlidingPanelLayout.State toState);
	
	
	void onPanelClicked(
		MDSlidingPanelLayout panelLayout);
}
