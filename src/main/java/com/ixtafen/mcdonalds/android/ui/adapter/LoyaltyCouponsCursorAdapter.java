/*
 * Binds order-product rows from a cursor into list items showing a title, subtitle, image and
 * count. Each item also has minus and plus buttons that change the count through
 * OrderProductManager. A mode set with setMode decides, on each bind, whether the item's slider
 * panel animates open, closes, or stays put. The same mode decides whether the buttons respond to
 * clicks.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;

public class LoyaltyCouponsCursorAdapter extends CursorAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private OrderProductManager orderProductManager;

    public static final int NEUTRAL = 0;
    public static final int COLLAPSE = 1;
    public static final int EXPAND = -1;

    /**
     * Read during bindView and again inside each click handler. setMode alone triggers no rebind,
     * so visible rows keep their panel position until they are bound again.
     */
    private int mMode = NEUTRAL;

    public void setMode(int _mode) {
        mMode = _mode;
    }

    public LoyaltyCouponsCursorAdapter(Cursor c, Context context, OrderProductManager _orderProductManager) {
        // The third argument enables auto-requery, so the adapter requeries when the cursor's
        // content changes.
        super(context, c, true);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        orderProductManager = _orderProductManager;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.view_order_list_item, parent, false);

        // Looks up every child view once and caches the holder in the tag, so bindView only reads
        // it back.
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        viewHolder.minusButton = (Button) view.findViewById(R.id.module_order_list_minus_button);
        viewHolder.plusButton = (Button) view.findViewById(R.id.module_order_list_plus_button);
        viewHolder.sliderContainer = (RelativeLayout) view.findViewById(R.id.slider_container);
        viewHolder.tvAmount = (TextView) view.findViewById(R.id.view_order_list_item_amount);
        viewHolder.tvTitle = (TextView) view.findViewById(R.id.view_order_list_item_producttitle);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.view_order_list_item_image);
        viewHolder.tvSubtitle = (TextView) view.findViewById(R.id.view_order_list_item_productsubtitle);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Converts the current cursor row once per bind. New listeners capturing this product
        // replace those a recycled view held for an earlier row.
        final OrderProduct orderProduct = orderProductManager.getProduct(cursor);

        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //only react while the panel is expanded
                if (mMode == EXPAND) {
                    orderProductManager.minusProduct(context, orderProduct);
                }
            }
        });

        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //only react while the panel is expanded
                if (mMode == EXPAND) {
                    orderProductManager.plusProduct(context, orderProduct);
                }
            }
        });

        viewHolder.tvTitle.setText(orderProduct.name);

        final ImageAware imageAware = new ImageViewAware(viewHolder.iconView, false);
        // Turns the stored image path into a full URL through MediaUtility before the shared
        // loader fills the icon.
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(orderProduct.image), imageAware);

        viewHolder.tvSubtitle.setText(orderProduct.descripcion);

        viewHolder.tvAmount.setText(String.valueOf(orderProduct.count));

        // In NEUTRAL mode the slider keeps whatever translation the view already has.
        switch (mMode) {

            case EXPAND:
                openPanel(viewHolder);
                break;

            case COLLAPSE:
                closePanel(viewHolder);
                break;

            case NEUTRAL:
                //Do nothing
                break;
        }
    }

    private void openPanel(ViewHolder viewHolder) {
        // Converts 90 dp to pixels for the current display; at density 2.0 this is 180 px.
        int panelOpenOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 90, mContext.getResources().getDisplayMetrics()
        );

        // Animates over 500 ms to an absolute offset, and closePanel animates back to 0. Because
        // both targets are absolute, repeated binds reach the same position.
        viewHolder.sliderContainer.animate()
                .setDuration(500)
                .translationX(panelOpenOffset)
                .start();
    }

    private void closePanel(ViewHolder viewHolder) {
        viewHolder.sliderContainer.animate()
                .setDuration(500)
                .translationX(0)
                .start();
    }

    static class ViewHolder {
        LinearLayout buttonContainer;
        Button minusButton;
        Button plusButton;
        RelativeLayout sliderContainer;

        TextView tvAmount;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView iconView;
    }
}
