/*
 * Builds the navigation menu from heading rows and content rows supplied by the injected
 * navigation manager. Content rows can show a coupon ribbon and counter, a product counter, or
 * nothing, depending on their counter type. The coupon ribbon is chosen from unseen-coupon counts
 * in a fixed priority order, and the counter shows unredeemed coupons only when no ribbon claimed
 * the row. setNoCouponsCount overrides all of this with a fixed number and takes effect on the
 * next redraw.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.MDNavigationManager;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.MenuItemView;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MDMenuListAdapter extends BaseAdapter
{
    @Inject
    MDNavigationManager navigationManager;

    @Inject
    MDCouponManager couponManager;

    @Inject
    OrderProductManager orderProductManager;

    private ArrayList<MenuItemView> items = new ArrayList<>();

    private Context context;

    /**
     * -1 means no override is set. Any value of 0 or more skips the ribbon logic and writes that
     * number into the counter.
     */
    private int noCouponsCount = -1;

    public MDMenuListAdapter(Context ctx)
    {
        context = ctx;
        // Injection must come before setData, because navigationManager is null until then.
        MDApplication.getApplicationComponent(ctx).inject(this);

        setData(navigationManager.getMenuItems());
    }

    /**
     * Copies the entries into the adapter's own list, so the caller's list is not kept.
     */
    public void setData(List<MenuItemView> data)
    {
        items.clear();
        items.addAll(data);

        notifyDataSetChanged();
    }

    public void reload()
    {
        setData(navigationManager.getMenuItems());
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public MenuItemView getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return -1;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Headings are never clickable. Every other row keeps the base adapter's answer.
        boolean isEnabled = super.isEnabled(position);
        if (getItem(position).getType() == MenuItemView.ItemType.ITEM_HEADING)
            isEnabled = false;

        return isEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MenuItemView mivLinkItem1 = getItem(position);
        View rowView;

        // 1. Check if we are reusing a previously inflated view...
        // Make sure the view matches the one we want to display!
        // If not inflate a new one!
        if (convertView == null || !convertView.getTag().equals(getItem(position).getType()))
            rowView = inflateViewByType(mivLinkItem1, convertView);
        else
            rowView = convertView;

        if (getItem(position).getType() == MenuItemView.ItemType.ITEM_HEADING)
            fillInSplitView(mivLinkItem1, rowView);
        else if (getItem(position).getType() == MenuItemView.ItemType.ITEM_CONTENT)
            fillInSectionView(mivLinkItem1, rowView);

        return rowView;
    }

    /**
     * For a type that is neither heading nor content, the passed view is returned unchanged.
     */
    protected View inflateViewByType(MenuItemView item, View v)
    {
        View vue = v;
        if (item.getType() == MenuItemView.ItemType.ITEM_CONTENT)
            vue = getInflatedSectionView();
        else if (item.getType() == MenuItemView.ItemType.ITEM_HEADING)
            vue = getInflatedSplitView();
        return vue;
    }

    public View getInflatedSplitView()
    {
        // Inflated without a parent, then tagged so getView can tell the row type apart when the
        // view is recycled.
        View splitView = LayoutInflater.from(context).inflate(R.layout.menu_row_section, null);
        if (splitView != null)
        {
            splitView.setTag(MenuItemView.ItemType.ITEM_HEADING); // set ItemType for the corresponding item as tag
        }
        return splitView;
    }

    public View getInflatedSectionView()
    {
        View sectionView = LayoutInflater.from(context).inflate(R.layout.menu_row_item, null);
        if (sectionView != null)
        {
            sectionView.setTag(MenuItemView.ItemType.ITEM_CONTENT); // set ItemType for the corresponding item as tag
        }
        return sectionView;
    }

    protected void fillInSplitView(MenuItemView item, View vue)
    {
        TextView tvTitle = (TextView) vue.findViewById(R.id.row_section_label_title);
        tvTitle.setText(item.getTextRes());
    }

    protected void fillInSectionView(MenuItemView item, View vue)
    {
        TextView tvTitle = (TextView) vue.findViewById(R.id.menu_label_title);
        tvTitle.setText(item.getTextRes());

        MenuItemView.CounterType type = item.getCounterType();

        TextView tvCounter = (TextView) vue.findViewById(R.id.menu_label_counter);
        View ribbonNewCoupons = vue.findViewById(R.id.row_ribbon_count);

        TextView tvProductCounter = (TextView)vue.findViewById(R.id.menu_label_counter_products);

        // A layout without the main counter gets none of the counter handling.
        if (tvCounter != null)
        {
            if(type == MenuItemView.CounterType.Coupon)
            {
                setCouponCounters(ribbonNewCoupons, tvCounter);
                // Each branch hides the views of the other counter kinds, so a recycled row does
                // not keep stale counters.
                tvProductCounter.setVisibility(View.GONE);
            }
            else if(type == MenuItemView.CounterType.Product) {
                setProductCounter(tvProductCounter);
                tvCounter.setVisibility(View.GONE);
                ribbonNewCoupons.setVisibility(View.GONE);
            }
            else if(type == MenuItemView.CounterType.None){
                tvCounter.setVisibility(View.GONE);
                ribbonNewCoupons.setVisibility(View.GONE);
                tvProductCounter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Iterate over each coupons type to see if there is any coupon to be seen.
     *
     * @param ribbonNewCoupons
     * @param tvCounter
     */
    private void setCouponCounters(View ribbonNewCoupons, TextView tvCounter)
    {
        // All counts are read up front. The chain below then picks the first non-zero one in this
        // order: birthday, gift, loyalty, Christmas, event, coupon.
        int _unSeenBirthdayCount = couponManager.numberOfUnSeenBirthday();
        int _unseenGiftCount = couponManager.numberOfUnSeenGifts();
        int _unseenLoyaltyCount = couponManager.numberOfUnSeenLoyalty();
        int _unseenChristmasCount = couponManager.numberOfUnSeenChristmas();
        int _unseenCouponCount = couponManager.numberOfUnSeenCoupons();
        int _unseenEventCount = couponManager.numberOfUnSeenEventCoupons();

        TextView couponFlagTextLabel = (TextView) ribbonNewCoupons.findViewById(R.id.flag_label_text);
        TextView couponFlagCountLabel = ((TextView) ribbonNewCoupons.findViewById(R.id.coupon_new_count));

        int ribbonColorResouce = R.drawable.menu_coupon_flag;
        int pinkColor = -1;
        // Set when a ribbon is shown, which later hides the unredeemed counter.
        boolean skip = false;
        int ribbonVisibility = View.INVISIBLE; // INVISIBLE = 4

        // The ribbon is only filled in when no fixed coupon count is set
        if (noCouponsCount == -1)
        {
            if (_unSeenBirthdayCount > 0) // BIRTHDAY
            {
                ribbonColorResouce = R.drawable.flag_birthday;
                couponFlagCountLabel.setText("");
                ribbonVisibility = View.VISIBLE;
                couponFlagTextLabel.setText("");
                skip = true;
            }
            else if (_unseenGiftCount > 0)
            { // GIFTS
                couponFlagCountLabel.setText(String.valueOf(_unseenGiftCount));
                ribbonVisibility = View.VISIBLE;
                skip = true;

                if (couponFlagTextLabel != null)
                {
                    if(_unseenGiftCount == 1) {
                        couponFlagTextLabel.setText(R.string.gift_one_count_new);
                    } else {
                        couponFlagTextLabel.setText(R.string.gift_count_new);
                    }
                }
            }
            else if (_unseenLoyaltyCount > 0) { // LOYALTY
                ribbonColorResouce = R.drawable.flag_loyalty;
                pinkColor = ContextCompat.getColor(context, R.color.christmas_red);
                couponFlagCountLabel.setText("");
                ribbonVisibility = View.VISIBLE;
                couponFlagTextLabel.setText("");
                skip = true;
            }
            else if (_unseenChristmasCount > 0) { // CHRISTMAS
                ribbonColorResouce = R.drawable.flag_xmass;
                pinkColor = ContextCompat.getColor(context, R.color.christmas_red);
                couponFlagCountLabel.setText(String.valueOf(_unseenChristmasCount));
                ribbonVisibility = View.VISIBLE;
                couponFlagTextLabel.setText(R.string.coupon_count_new);
                skip = true;
            }
            else if (_unseenEventCount > 0) { // EVENT
                ribbonColorResouce = R.drawable.flag_event;
                pinkColor = ContextCompat.getColor(context, R.color.christmas_red);
                couponFlagCountLabel.setText("");
                ribbonVisibility = View.VISIBLE;
                couponFlagTextLabel.setText("");
                skip = true;
            } else if (_unseenCouponCount > 0) { // COUPONS
                couponFlagCountLabel.setText(String.valueOf(_unseenCouponCount));
                ribbonVisibility = View.VISIBLE;
                couponFlagTextLabel.setText(R.string.coupon_count_new);
                skip = true;
            }
        }

        // Applied in every case, so a recycled row falls back to the default drawable and stays
        // hidden when nothing is unseen.
        ribbonNewCoupons.setBackgroundResource(ribbonColorResouce);
        ribbonNewCoupons.setVisibility(ribbonVisibility);
        couponFlagTextLabel.setTextColor(pinkColor);
        couponFlagCountLabel.setTextColor(pinkColor);

        // Hidden by default. With an override, only its text is updated and the view stays
        // invisible as set here.
        tvCounter.setVisibility(View.INVISIBLE);

        // Values below -1 skip both the ribbon chain and this text, so the counter stays hidden
        // and unchanged.
        if(noCouponsCount > -1)
        {
            tvCounter.setText(String.valueOf(noCouponsCount));
        }
        else
        {
            int _count = couponManager.numberOfUnRedeemedCoupons();
            // For example, with no unseen coupons and 4 unredeemed, the ribbon stays invisible and
            // the counter shows "4".
            if (_count > 0 && !skip) {
                tvCounter.setVisibility(View.VISIBLE);
                tvCounter.setText(String.valueOf(_count));
            }
        }
    }


    private void setProductCounter(TextView tvProductCounter){
        int numberOfProdcuts = orderProductManager.numberOfProducts(context);
        // Zero products collapses the counter entirely, using GONE rather than INVISIBLE.
        if(numberOfProdcuts > 0){
            tvProductCounter.setText(String.valueOf(numberOfProdcuts));
            tvProductCounter.setVisibility(View.VISIBLE);
        } else {
            tvProductCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the value. The rows change when the list next calls getView.
     */
    public void setNoCouponsCount(int count)
    {
        noCouponsCount = count;
    }
}
