/*
 * List adapter that shows each available extra as a ProductExtraIconView tile and keeps its own
 * selection list. Callers set the extras with updateProducts and the starting selection with
 * setSelectedItems. A tap flips the extra in the private list, redraws all tiles, then reports the
 * extra and its new state to the listener. Selection is compared with equals, so an extra counts
 * as selected when an equal object is in the list.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtafen.mcdonalds.android.ui.view.product.ProductExtraIconView;
import com.ixtafen.mcdonalds.database.beans.product.Extra;

import java.util.ArrayList;
import java.util.List;

/**
 * The available extras as tiles; a tap toggles the extra on or off.
 */
public class MDProductExtraConfigurationAdapter extends BaseAdapter {

    public interface OnExtraItemClickListener {
        void onExtraItemClicked(Extra extra, boolean isSelected);
    }

    private final Context context;

    /**
     * Both lists start empty so the adapter can be drawn before any data arrives.
     */
    private List<Extra> extras = new ArrayList<>();
    private List<Extra> selectedExtras = new ArrayList<>();

    private OnExtraItemClickListener onExtraItemClickListener;

    public MDProductExtraConfigurationAdapter(Context context) {
        this.context = context;
    }

    public void setOnExtraItemClickListener(OnExtraItemClickListener onExtraItemClickListener) {
        this.onExtraItemClickListener = onExtraItemClickListener;
    }

    public void updateProducts(List<Extra> extras) {
        // Kept by reference. The selection is left untouched, so selected extras missing from the
        // new list stay in it.
        this.extras = extras;
        notifyDataSetChanged();
    }

    /**
     * Copied, so toggling here leaves the caller's list to the click listener.
     */
    public void setSelectedItems(List<Extra> selectedExtras) {
        this.selectedExtras = new ArrayList<>(selectedExtras);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return extras.size();
    }

    @Override
    public Extra getItem(int position) {
        return extras.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an extra across updates.
        return position;
    }

    /**
     * The scroll container rebinds the view it passes in and ignores the returned one, so the
     * given view is always filled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast without a check, so only this adapter's own ProductExtraIconView
        // tiles may come back here.
        ProductExtraIconView view = convertView != null ? (ProductExtraIconView) convertView : new ProductExtraIconView(context);
        final Extra extra = extras.get(position);
        view.setExtra(extra);
        view.setSelected(selectedExtras.contains(extra));
        // The listener is replaced on every bind so a tap acts on the extra now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided from the selection at tap time, not bind time, so two quick taps toggle
                // twice and end where they started.
                boolean isSelected = !selectedExtras.contains(extra);
                if (isSelected) {
                    selectedExtras.add(extra);
                } else {
                    selectedExtras.remove(extra);
                }
                // The redraw comes before the callback, so the tile already shows its new state
                // when the listener runs.
                notifyDataSetChanged();
                if (onExtraItemClickListener != null) {
                    onExtraItemClickListener.onExtraItemClicked(extra, isSelected);
                }
            }
        });
        return view;
    }
}
