/*
 * Looks up both views by id in each row view the wrapped adapter returns. Every row must contain
 * both ids, because the base getView uses the results without a null check.
 */
package com.ixtafen.mcdonalds.android.ui.view.expandablelistview;

import android.view.View;
import android.widget.ListAdapter;

/**
 * Slide-expandable wrapper that finds the toggle and the expandable view of each row by id.
 */
public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

	private final int toggleButtonId;
	private final int expandableViewId;

	public SlideExpandableListAdapter(ListAdapter wrapped, int toggleButtonId, int expandableViewId) {
		super(wrapped);
		this.toggleButtonId = toggleButtonId;
		this.expandableViewId = expandableViewId;
	}

	@Override
	protected View getExpandToggleButton(View parent) {
		return parent.findViewById(toggleButtonId);
	}

	@Override
	protected View getExpandableView(View parent) {
		return parent.findViewById(expandableViewId);
	}
}
