/*
 * Shows a horizontal bar of filter buttons: a fixed "all" button plus one toggle per search option
 * that restaurantManager returns. Each constructor runs init, which inflates the layout and wires
 * the "all" button. Later, onFinishInflate injects restaurantManager and calls update to build the
 * option buttons. A click never changes the selection here. onFilterButtonClicked only hands a
 * proposed list to the ChangedListener, and buttons change state only when that list comes back
 * through setSelectedOptions. update must run after injection, because it reads restaurantManager.
 */
package com.ixtafen.mcdonalds.android.ui.view.restaurants;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.models.image.ResizeProcessor;
import com.ixtafen.mcdonalds.android.models.searchoptions.AllSearchOption;
import com.ixtafen.mcdonalds.android.models.searchoptions.SearchOption;
import com.ixtafen.mcdonalds.android.ui.view.component.ButtonOverlayView;
import com.ixtafen.mcdonalds.android.ui.view.component.FilterButton;
import com.ixtafen.mcdonalds.database.model.manager.RestaurantManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MDRestaurantFilterScrollView extends ViewGroup implements FilterButton.FilterButtonListener {

    private LinearLayout mLayout;
    private ResizeProcessor mResizeProcessor = new ResizeProcessor();
    private String TAG = "RestaurantFilterScrollView";
    private OnClickListener mClickListener = null;
    private Context mContext;

    @Inject
    RestaurantManager restaurantManager;

    private List<SearchOption> allOptions;
    /**
     * An empty list means the "all" button is active. Non-empty means only the listed options are
     * active.
     */
    private List<SearchOption> selectedOptions;
    private ChangedListener changedListener;

    public MDRestaurantFilterScrollView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MDRestaurantFilterScrollView(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public MDRestaurantFilterScrollView(Context context,
                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before update, because the constructors cannot use restaurantManager: it is still
        // unset while init runs.
        MDApplication.getApplicationComponent(getContext()).inject(this);
        update();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the full bounds, shifted to this view's own origin. For example, l=100
        // and r=1180 give each child a width of 0 to 1080.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes straight from the specs and ignores their mode, so the view always
        // fills the space it is offered.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    public List<SearchOption> getSelectedOptions() {
        return selectedOptions;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through. It
     * must not be null, since updateButtons calls size and contains on it.
     */
    public void setSelectedOptions(List<SearchOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
        updateButtons();
    }

    public void updateButtons() {
        FilterButton all = (FilterButton) findViewById(R.id.button_filter_all);
        all.setActive(selectedOptions.size() == 0);

        // Non-FilterButton children are skipped. Matching relies on SearchOption equality via
        // contains.
        for (int i = 0; i < mLayout.getChildCount(); ++i) {
            View nextChild = mLayout.getChildAt(i);
            if (nextChild instanceof FilterButton) {
                FilterButton filter = (FilterButton) nextChild;
                filter.setActive(selectedOptions.contains(filter.getOption()));
            }
        }
    }

    private void init() {
        selectedOptions = new ArrayList<>();
        // Attaches the inflated layout as a child of this view, so the findViewById lookups below
        // can only succeed after it.
        inflate(getContext(), R.layout.view_filter_scroll, this);

        mLayout = (LinearLayout) findViewById(R.id.filter_button_container);

        scrollView = (HorizontalScrollView) findViewById(R.id.filterbar_scroller);

        FilterButton allButton = (FilterButton) findViewById(R.id.button_filter_all);
        // Giving this button an AllSearchOption sends its clicks down the clearing branch of
        // onFilterButtonClicked.
        allButton.updateContent(new AllSearchOption(0, false));
        allButton.setListener(this);

        // Optional overlay button; forwards its clicks to mClickListener
        View assetview = findViewById(R.id.asset_view_button);
        if (assetview != null) {
            ButtonOverlayView bov = (ButtonOverlayView) assetview;
            bov.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Replaces every option button and empties the selection, but never calls updateButtons. The
     * "all" button keeps its old active state until setSelectedOptions runs.
     */
    public void update() {
        allOptions = restaurantManager.getSearchOptions();
        selectedOptions.clear();
        mLayout.removeAllViews();

        for (SearchOption option : allOptions) {
            FilterButton button = new FilterButton(getContext());
            button.updateContent(option);
            button.setListener(this);
            mLayout.addView(button);
        }
    }

    public void setChangedListener(ChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public void onFilterButtonClicked(SearchOption option) {
        // Clicks are ignored while the view is disabled.
        if (isEnabled()) {
            // Works on a copy, so selectedOptions stays as it was. For example, with [A] selected,
            // clicking A proposes [], clicking B proposes [A, B], and clicking "all" proposes [].
            List<SearchOption> newOptions = new ArrayList<>(selectedOptions);
            if (option instanceof AllSearchOption) {
                newOptions.clear();
            } else if (newOptions.contains(option)) {
                newOptions.remove(option);
            } else {
                newOptions.add(option);
            }

            // With no listener set, a click has no visible effect.
            if (changedListener != null) {
                changedListener.selectedFiltersChanged(newOptions);
            }
        }
    }

    private HorizontalScrollView scrollView;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            // Fades the bar rather than hiding it: full opacity when enabled, 25 % when disabled.
            animate().alpha(1f).start();
        } else {
            animate().alpha(0.25f).start();
        }

        scrollView.setEnabled(enabled);

        // When enabled, this asks the parents not to intercept touches so the bar keeps its
        // horizontal drags. When disabled, it lets them intercept again.
        requestDisallowInterceptTouchEvent(enabled);
    }

    public interface ChangedListener {

        /**
         * Receives a new list on each click. Applying it is up to the listener, by calling
         * setSelectedOptions.
         */
        void selectedFiltersChanged(List<SearchOption> selectedOptions);
    }
}
