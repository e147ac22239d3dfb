/*
 * Shows one favorite, either a product or a coupon, as an image with a like toggle. updateContent
 * reads the item's current favorite state from the injected product or coupon manager, fills the
 * name and image, and repaints the icon. Each tap on the image or the icon flips the local flag
 * and repaints. Every repaint also reports the flag and the stored item to the OnLikeListener,
 * which is left to act on the change.
 */
package com.ixtafen.mcdonalds.android.ui.view.profile;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.managers.coupon.MDCouponManager;
import com.ixtafen.mcdonalds.android.models.coupon.MDCoupon;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import javax.inject.Inject;

public class FavoriteListItemView extends RelativeLayout implements View.OnClickListener {
    @Inject
    MDCouponManager couponManager;
    @Inject
    ProductManager productManager;

    private OnLikeListener listener;

    private boolean isFavorite;

    private ImageView likeIcon;

    private TextView name;

    private ImageView image;

    Object favoriteItem;

    /**
     * Only this constructor injects the managers and sets a listener; the XML constructors leave
     * them null, so updateContent needs a view built through this one.
     */
    public FavoriteListItemView(Context context, OnLikeListener listener) {
        super(context);
        MDApplication.getApplicationComponent(context).inject(this);
        this.listener = listener;
        init();
    }

    public FavoriteListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FavoriteListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.view_favorite_product_list_item, this);

        name = (TextView) findViewById(R.id.view_product_list_item_name);
        image = (ImageView) findViewById(R.id.view_product_list_item_image);
        image.setOnClickListener(this);
        likeIcon = (ImageView) findViewById(R.id.like_icon);
        likeIcon.setOnClickListener(this);
    }

    public void updateContent(Object favItem) {
        if (favItem != null) {
            // getDimension returns pixels as a float, and the int cast truncates it.
            int width = (int) getResources().getDimension(R.dimen.view_product_list_item_size);
            String url = null;

            if (favItem instanceof ProductBase) {
                ProductBase product = (ProductBase) favItem;
                isFavorite = productManager.isProductFavorite(product);
                name.setText(product.name);
                name.setVisibility(VISIBLE);
                // The height is the width times the aspect ratio, truncated by the cast. Both
                // sizes go into MediaUtility to build a sized image URL.
                int height = (int) (width * AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO);
                url = MediaUtility.formattedMediaUrl(product.image, width, height);
            } else if (favItem instanceof MDCoupon) {
                MDCoupon coupon = (MDCoupon) favItem;
                // Coupons hide the name and use their image URL as it is, without a size.
                isFavorite = couponManager.favoriteHandler.isCouponFavorite(coupon);
                name.setVisibility(GONE);
                url = coupon.getCouponImage();
            }

            // With no URL, for example an empty one or an item of neither type, the image is left
            // as it was.
            if (!TextUtils.isEmpty(url)) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                // The loading animation is a placeholder until ImageLoader replaces the drawable.
                // The cast below requires this resource to be an AnimationDrawable.
                image.setImageResource(R.drawable.view_loading_animation);
                ((AnimationDrawable) image.getDrawable()).start();

                // Load in image
                ImageLoader.getInstance().displayImage(url, image, new ImageResizeListener());
            }

            setLikeIcon();
        }

        // The item is stored even when it is null, which clears it. onClick later reports whatever
        // is stored here.
        this.favoriteItem = favItem;
    }

    private void setLikeIcon() {
        // Favorites are drawn at full opacity; otherwise both the icon and the image drop to half.
        if (isFavorite) {
            likeIcon.setImageResource(R.drawable.like_icon_active);
            likeIcon.setAlpha(1F);
            image.setAlpha(1F);
        } else {
            likeIcon.setImageResource(R.drawable.like_icon);
            likeIcon.setAlpha(0.5F);
            image.setAlpha(0.5F);
        }

        // Notify user
        if (listener != null) {
            listener.onLikeClicked(isFavorite, favoriteItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the local flag flips here; no manager is called.
        isFavorite = !isFavorite;
        setLikeIcon();
    }

    /**
     * Receives the new favorite flag together with the stored item.
     */
    public interface OnLikeListener {
        void onLikeClicked(boolean isFavorite, Object item);
    }
}
