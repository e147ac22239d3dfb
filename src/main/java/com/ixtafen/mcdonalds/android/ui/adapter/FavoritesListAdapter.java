/*
 * Merges favorite coupons and favorite products into one list, coupons first. Each entry is
 * rendered by a FavoriteListItemView, which reports like toggles back through onLikeClicked.
 * updateCoupons and updateProducts each replace one source list and rebuild the merged list, so
 * either can be called alone without losing the other. A like toggle goes to the product manager
 * or to the coupon manager's favorite handler, depending on the item's runtime type.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.ui.view.profile.FavoriteListItemView;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListAdapter extends BaseAdapter implements
        FavoriteListItemView.OnLikeListener {
    private Context context;
    private ArrayList<Object> mFavs = new ArrayList<>();
    private List<MDCoupon> mCoupons = new ArrayList<>();
    private List<ProductBase> mProducts = new ArrayList<>();
    private ProductManager productManager;
    private MDCouponManager couponManager;

    public FavoritesListAdapter(Context context, MDCouponManager couponManager, ProductManager productManager) {
        super();
        this.context = context;
        this.couponManager = couponManager;
        this.productManager = productManager;
    }

    public void updateProducts(List<ProductBase> products) {
        mProducts = products;
        update();
    }

    public void updateCoupons(List<MDCoupon> coupons) {
        mCoupons = coupons;
        update();
    }

    private void update() {
        // Rebuilds the merged list rather than editing it in place. For example, 2 coupons and 3
        // products give coupons at positions 0–1 and products at 2–4.
        mFavs = new ArrayList<>(mCoupons.size() + mProducts.size());

        mFavs.addAll(mCoupons);
        mFavs.addAll(mProducts);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFavs.size();
    }

    @Override
    public Object getItem(int position) {
        return mFavs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Products use their id field and coupons their coupon id. Any other type maps to 0.
        return mFavs.get(position) instanceof ProductBase ? ((ProductBase) mFavs.get(position)).id : 
        		           mFavs.get(position) instanceof MDCoupon ? ((MDCoupon) mFavs.get(position)).getCouponId():0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = mFavs.get(position);

        // A recycled view is cast to FavoriteListItemView because this adapter creates no other
        // view type. updateContent then rebinds it to the item at this position.
        FavoriteListItemView itemView = convertView == null ?
                new FavoriteListItemView(context, this)
                : (FavoriteListItemView) convertView;

        itemView.updateContent(item);

        return itemView;
    }

    @Override
    public void onLikeClicked(boolean like, Object item) {
        if (item instanceof ProductBase) {
            productManager.favoriteProduct(((ProductBase) item), like);
        } else if (item instanceof MDCoupon) {
            if (like) {
                couponManager.favoriteHandler.favoriteCoupon(context, ((MDCoupon) item));
            } else {
                couponManager.favoriteHandler.unFavoriteCoupon(context, ((MDCoupon) item));
            }
        }
    }
}
