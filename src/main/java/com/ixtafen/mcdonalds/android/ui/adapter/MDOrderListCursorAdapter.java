/*
 * Binds order products from a cursor into rows that show name, image, description and count, with
 * plus and minus buttons behind a sliding panel. The mode decides on each bind whether a row's
 * panel slides open (EXPAND), slides closed (COLLAPSE) or stays where it is (NEUTRAL). setMode
 * only stores the mode, so rows move only when they are bound again. The buttons change quantities
 * through the order product manager only while the mode is EXPAND.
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
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;

public class MDOrderListCursorAdapter extends CursorAdapter
{
    static class ViewHolder
    {
        TextView tvAmount;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView iconView;
        LinearLayout buttonContainer;
        Button plusButton;
        Button minusButton;
        RelativeLayout sliderContainer;
    }

    /**
     * EXPAND is the only mode in which the plus and minus buttons act.
     */
    public static final int EXPAND = -1;
    public static final int COLLAPSE = 1;
    public static final int NEUTRAL = 0;

    private LayoutInflater mInflater;
    private Context mContext;
    private int mMode = NEUTRAL;
    private OrderProductManager orderProductManager;

    public MDOrderListCursorAdapter(Cursor cursor, final Context context, OrderProductManager _orderProductManager)
    {
        // The true flag asks CursorAdapter to requery when the cursor's content changes.
        super(context, cursor, true);
        MDApplication.getApplicationComponent(context).inject(this);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.orderProductManager = _orderProductManager;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        View view = mInflater.inflate(R.layout.view_order_list_item, parent, false);
        ViewHolder mvh = new ViewHolder();
        mvh.buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);
        mvh.minusButton = (Button) view.findViewById(R.id.module_order_list_minus_button);
        mvh.plusButton = (Button) view.findViewById(R.id.module_order_list_plus_button);
        mvh.sliderContainer = (RelativeLayout) view.findViewById(R.id.slider_container);
        mvh.tvAmount = (TextView) view.findViewById(R.id.view_order_list_item_amount);
        mvh.tvTitle = (TextView) view.findViewById(R.id.view_order_list_item_producttitle);
        mvh.iconView = (ImageView) view.findViewById(R.id.view_order_list_item_image);
        mvh.tvSubtitle = (TextView) view.findViewById(R.id.view_order_list_item_productsubtitle);

        // bindView reads this holder back from the tag, so every row it binds must come from
        // newView.
        view.setTag(mvh);

        return view;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor)
    {
        ViewHolder mvh = (ViewHolder) view.getTag();
        // Read from the row the cursor currently points to. The listeners below capture it, and
        // they are set again on each bind, so a recycled view always acts on its current product.
        final OrderProduct orderProduct = orderProductManager.getProduct(cursor);

        mvh.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The mode is checked at click time, so after setMode(COLLAPSE) the buttons stop
                // acting even before the row is bound again.
                if (mMode == EXPAND)
                {
                    orderProductManager.minusProduct(context, orderProduct);
                }
            }
        });

        mvh.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mMode == EXPAND)
                {
                    orderProductManager.plusProduct(context, orderProduct);
                }
            }
        });

        mvh.tvTitle.setText(orderProduct.name);

        ImageAware imageAwareIcon = new ImageViewAware(mvh.iconView, false);
        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(orderProduct.image), imageAwareIcon);

        // When the description is null, the subtitle keeps whatever text the reused view last
        // showed.
        if (orderProduct.descripcion != null)
            mvh.tvSubtitle.setText(orderProduct.descripcion.trim());

        mvh.tvAmount.setText(String.valueOf(orderProduct.count));

        switch (mMode)
        {
            case EXPAND:
                openPanel(mvh);
                break;

            case COLLAPSE:
                closePanel(mvh);
                break;

            // NEUTRAL leaves the panel at its current translation.
            case NEUTRAL:
                break;
        }
    }

    public void setMode(int mode)
    {
        this.mMode = mode;
    }

    private void openPanel(ViewHolder mvh)
    {
        int translationX = 90; // in dp
        // Converts 90 dp to pixels for the screen's density, for example 180 px at a density of
        // 2.0.
        int translationXinPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, translationX, mContext.getResources().getDisplayMetrics());
        mvh.sliderContainer.animate().setDuration(500).translationX(translationXinPx).start();
    }

    private void closePanel(ViewHolder mvh)
    {
        // Slides back to the resting position over the same 500 ms.
        mvh.sliderContainer.animate().setDuration(500).translationX(0).start();
    }
}
