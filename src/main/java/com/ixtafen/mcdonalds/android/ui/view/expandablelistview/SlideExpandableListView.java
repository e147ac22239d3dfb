/*
 * Keeps the adapter only when it is slide-expandable, and adds the adapter's open row position to
 * the list's saved state, putting it back on restore. Restoring only sets the position; the row
 * shows open when the adapter next binds it. The adapter must be set before state is restored, or
 * the saved position is dropped.
 */
package com.ixtafen.mcdonalds.android.ui.view.expandablelistview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view for a slide-expandable adapter, given already wrapped; its saved state also keeps
 * which row is open.
 */
public class SlideExpandableListView extends ListView {

	private AbstractSlideExpandableListAdapter adapter;

	public SlideExpandableListView(Context context) {
		super(context);
	}

	public SlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any other adapter clears the reference, so state is then saved without an open position.
		this.adapter = adapter instanceof AbstractSlideExpandableListAdapter ? (AbstractSlideExpandableListAdapter) adapter : null;
		super.setAdapter(adapter);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		if (adapter == null) {
			return superState;
		}
		SavedState state = new SavedState(superState);
		state.openPosition = adapter.getOpenPosition();
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// State saved while no slide adapter was set is plain list state and goes straight to the
		// list.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		if (adapter != null) {
			adapter.setOpenPosition(savedState.openPosition);
		}
	}

	static class SavedState extends BaseSavedState {

		int openPosition = -1;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			openPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Written after the list's state, in the same order the Parcel constructor reads it
			// back.
			out.writeInt(openPosition);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
