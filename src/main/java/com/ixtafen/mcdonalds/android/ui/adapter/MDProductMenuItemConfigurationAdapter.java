/*
 * List adapter for one menu configuration group. updateProducts takes the group and its items, and
 * each item is drawn as a ProductConfigItemView showing the product that ProductManager returns
 * for the item's product id. The adapter keeps a single selected item. A tap makes it the
 * selection through setSelectedItems, which redraws all tiles, then tells the listener which group
 * and item were chosen.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtafen.mcdonalds.android.ui.view.product.ProductConfigItemView;
import com.ixtafen.mcdonalds.database.beans.product.MenuConfigurationGroup;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of one menu group as product tiles; exactly one of them is selected at a time.
 */
public class MDProductMenuItemConfigurationAdapter extends BaseAdapter {

    public interface OnProductItemClickListener {
        void onProductItemClicked(MenuConfigurationGroup group, MenuItem item);
    }

    private final Context context;
    private final ProductManager productManager;

    private MenuConfigurationGroup group;
    private List<MenuItem> items = new ArrayList<>();
    /**
     * Null until setSelectedItems is called; no tile then shows as selected, since equals against
     * null is false.
     */
    private MenuItem selectedItem;

    private OnProductItemClickListener onProductItemClickListener;

    public MDProductMenuItemConfigurationAdapter(Context context, ProductManager productManager) {
        this.context = context;
        this.productManager = productManager;
    }

    public void setOnProductItemClickListener(OnProductItemClickListener onProductItemClickListener) {
        this.onProductItemClickListener = onProductItemClickListener;
    }

    public void updateProducts(MenuConfigurationGroup group) {
        // The group is kept for the click callback, and the list from getItems is used without
        // copying.
        this.group = group;
        items = group.getItems();
        notifyDataSetChanged();
    }

    public void setSelectedItems(MenuItem selectedItem) {
        // Replaces any earlier selection, which is what keeps at most one tile selected.
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Redraws every tile from the current group and selection.
     */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The scroll container rebinds the view it passes in and ignores the returned one, so the
     * given view is always filled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductConfigItemView view = convertView != null ? (ProductConfigItemView) convertView : new ProductConfigItemView(context);
        final MenuItem item = items.get(position);
        // Looked up on every bind, so the tile shows whatever ProductManager returns for that id
        // at that moment.
        view.setProduct(productManager.getProduct(item.getProduct_id()));
        view.setSelected(item.equals(selectedItem));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected tile again keeps it selected and still calls the listener.
                // The redraw comes first, so the listener sees the tiles already updated.
                setSelectedItems(item);
                if (onProductItemClickListener != null) {
                    onProductItemClickListener.onProductItemClicked(group, item);
                }
            }
        });
        return view;
    }
}
