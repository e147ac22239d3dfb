/*
 * Delegates every ListAdapter call to the wrapped adapter and extends getView. getView finds the
 * row's toggle and expandable views through the two abstract methods, shows or hides the
 * expandable view according to openPosition, and binds a click listener that calls toggle. toggle
 * updates openPosition and the remembered open views, animates the layout height through animate,
 * and tells the listener. List rows are recycled, so the open state is kept by position. The views
 * remembered for it only count while getView has not rebound them to another position.
 */
package com.ixtafen.mcdonalds.android.ui.view.expandablelistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a list adapter so that a click on a row's toggle view slides the row's expandable view
 * open or closed. One row is open at a time: opening a row closes the one that was open.
 */
public abstract class AbstractSlideExpandableListAdapter implements WrapperListAdapter {

	public interface OnItemExpandCollapseListener {
		/**
		 * @param itemView the toggle view of the row
		 */
		void onExpand(View itemView, int position);

		void onCollapse(View itemView, int position);
	}

	private static final long ANIMATION_DURATION = 330;

	private final ListAdapter wrapped;
	private OnItemExpandCollapseListener expandCollapseListener;

	// position of the open row, -1 for none
	private int openPosition = -1;
	// toggle and expandable view of the open row while a row shows it
	private View openToggle;
	private View openTarget;
	/**
	 * Running height animations keyed by expandable view, so a rebind or a second toggle can end
	 * the running one first; weak keys let views the list drops be collected.
	 */
	private final Map<View, ValueAnimator> runningAnimations = new WeakHashMap<View, ValueAnimator>();

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	/**
	 * @return the view in the row that opens and closes it
	 */
	protected abstract View getExpandToggleButton(View parent);

	/**
	 * @return the view in the row that is opened and closed
	 */
	protected abstract View getExpandableView(View parent);

	public void setItemExpandCollapseListener(OnItemExpandCollapseListener listener) {
		expandCollapseListener = listener;
	}

	int getOpenPosition() {
		return openPosition;
	}

	void setOpenPosition(int position) {
		openPosition = position;
		openToggle = null;
		openTarget = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = wrapped.getView(position, convertView, parent);
		final View toggle = getExpandToggleButton(view);
		final View target = getExpandableView(view);

		// Ended before the visibility is set below, because ending runs the end listener, which
		// sets visibility and height for the row this view showed before.
		ValueAnimator running = runningAnimations.remove(target);
		if (running != null) {
			running.end();
		}
		if (position == openPosition) {
			target.setVisibility(View.VISIBLE);
			openToggle = toggle;
			openTarget = target;
		} else {
			target.setVisibility(View.GONE);
			// A recycled view that showed the open row now shows another one, so it must no longer
			// be collapsed as the open row.
			if (target == openTarget) {
				openToggle = null;
				openTarget = null;
			}
		}

		toggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the one this view was bound to in this getView call; the next rebind
				// replaces this listener.
				toggle(toggle, target, position);
			}
		});
		return view;
	}

	private void toggle(View toggle, View target, int position) {
		if (position == openPosition) {
			openPosition = -1;
			openToggle = null;
			openTarget = null;
			animate(target, false);
			if (expandCollapseListener != null) {
				expandCollapseListener.onCollapse(toggle, position);
			}
			return;
		}
		// A null openTarget means the open row is off screen; then only openPosition changes, and
		// that row is bound closed when it next shows.
		if (openTarget != null) {
			View previousToggle = openToggle;
			animate(openTarget, false);
			if (expandCollapseListener != null) {
				// Reported with the old position, which is read before openPosition is replaced
				// below.
				expandCollapseListener.onCollapse(previousToggle, openPosition);
			}
		}
		openPosition = position;
		openToggle = toggle;
		openTarget = target;
		animate(target, true);
		if (expandCollapseListener != null) {
			expandCollapseListener.onExpand(toggle, position);
		}
	}

	private void animate(final View target, final boolean expand) {
		ValueAnimator running = runningAnimations.remove(target);
		if (running != null) {
			running.end();
		}
		final ViewGroup.LayoutParams params = target.getLayoutParams();
		final int originalHeight = params.height;
		// The parent's width gives the expand measurement its real width; before the parent is
		// laid out that width is 0, and the width is left unspecified instead.
		int width = ((View) target.getParent()).getWidth();
		target.measure(View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Expanding measures the full content height because the view is hidden; collapsing starts
		// from the height now on screen. For example, expanding to 200px animates from 0 to 200
		// over 330 ms.
		int fullHeight = expand ? target.getMeasuredHeight() : target.getHeight();

		ValueAnimator animator = expand ? ValueAnimator.ofInt(0, fullHeight) : ValueAnimator.ofInt(fullHeight, 0);
		animator.setDuration(ANIMATION_DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				params.height = (Integer) animation.getAnimatedValue();
				target.requestLayout();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				runningAnimations.remove(target);
				// The saved height, such as WRAP_CONTENT, is put back so the row sizes itself
				// again once the animation ends.
				params.height = originalHeight;
				target.setVisibility(expand ? View.VISIBLE : View.GONE);
				target.requestLayout();
			}
		});
		if (expand) {
			// Setting the height to 0 before making the view visible keeps the first frame from
			// flashing at full height.
			params.height = 0;
			target.setVisibility(View.VISIBLE);
		}
		runningAnimations.put(target, animator);
		animator.start();
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return wrapped;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}
}
