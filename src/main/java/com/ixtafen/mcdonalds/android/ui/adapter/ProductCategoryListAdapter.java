/*
 * Binds each row of a category cursor to a row view showing the category name, an icon loaded from
 * a media URL and a horizontal strip of that category's products. The strips are filled from a map
 * keyed by category id, which swapCursor rebuilds before passing the new cursor to the base class,
 * so bindView relies on swapCursor having run first. As an expand/collapse listener it rotates the
 * row's arrow and records the expanded category and its open strip. onSaveInstanceState and
 * onRestoreInstance carry that category and the strip's scroll offset across recreation, and
 * bindView reapplies them when rows are rebound.
 */
package com.ixtafen.mcdonalds.android.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.ui.view.expandablelistview.AbstractSlideExpandableListAdapter;
import com.ixtafen.mcdonalds.android.ui.view.horizontallistview.HorizontalListView;
import com.ixtafen.mcdonalds.android.ui.view.product.ProductListItemView;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.android.utility.image.ImageResizeListener;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.model.cursor.CategoriesCursorHelper;
import com.ixtafen.mcdonalds.database.model.manager.AssortmentManager;
import com.ixtafen.mcdonalds.database.model.manager.OrderProductManager;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.List;
import java.util.Map;

/**
 * List adapter which display MDCategory and MDProduct
 * MDCategory display on top, which corresponds a Horizontal List View contains all products in that category
 *
 */
public class ProductCategoryListAdapter extends CursorAdapter implements AbstractSlideExpandableListAdapter.OnItemExpandCollapseListener, AdapterView.OnItemClickListener {
    /**
     * Duration in milliseconds of the arrow rotation, passed to setDuration.
     */
    public static final long TIME = 250l;

    // MDProduct list under same MDCategory
    private Map<Integer, List<ProductBase>> items;
    private int currentPosition = 0;
    /**
     * Id of the category whose row was last expanded; it defaults to 0, and bindView turns the
     * arrow to 180 degrees only on the row whose category id equals it.
     */
    private int categoryExpanded;
    /**
     * State handed to onRestoreInstance; it stays null until then, and bindView uses it to scroll
     * the strip of the matching category back into place.
     */
    private LastPosition lastPosition;

    private String[] productAssortment = null; // assortment for a specific restaurant

    /**
     * Turns the cursor's current row into a Categories bean in bindView.
     */
    private CategoriesCursorHelper categoriesCursorHelper;

    private OnProductClickListener onProductClick;

    // It should be only one
    private HorizontalListView horizontalListViewOpen;

    private LayoutInflater mInflater;
    private Context context;

    private final OrderProductManager orderProductManager;
    private final ProductManager productManager;
    private final AssortmentManager assortmentManager;

    public ProductCategoryListAdapter(Cursor cursor, Context context, OrderProductManager orderProductManager, ProductManager productManager, AssortmentManager assortmentManager) {
        super(context, cursor, true);
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.orderProductManager = orderProductManager;
        this.productManager = productManager;
        this.assortmentManager = assortmentManager;
        categoriesCursorHelper = productManager.getCategoriesFacade().getCursorHelper();
    }

    public void setOnProductClickListener(OnProductClickListener onProductClick) {
        this.onProductClick = onProductClick;
    }

    /**
     * Stored as the row view's tag by newView; categoryId is filled in bindView so onExpand can
     * read which category an expanded row shows.
     */
    static class CategoryViewHolder {
        TextView textView;
        ImageView iconView;
        HorizontalListView horizontalListView;
        View arrow;
        ProductAdapter productListAdapter;
        int categoryId;
    }

    /**
     * Saves the expanded category together with the scrolling position of its product list
     */
    public LastPosition onSaveInstanceState() {
        // The scroll offset is read only when a strip has been recorded as open, otherwise 0 is
        // saved; the category id is saved in both cases.
        LastPosition lastPosition = new LastPosition();
        if (horizontalListViewOpen != null) {
            lastPosition.currentPosition = horizontalListViewOpen.getCurrentX();
            lastPosition.categoryId = categoryExpanded;
        } else {
            lastPosition.currentPosition = 0;
            lastPosition.categoryId = categoryExpanded;
        }
        return lastPosition;
    }

    /**
     * Restores the expanded category together with the scrolling position of its product list
     */
    public void onRestoreInstance(Parcelable instance) {
        // Other Parcelable types are ignored. notifyDataSetChanged makes visible rows rebind,
        // which is where the restored scroll offset and arrow state take effect.
        if (instance instanceof LastPosition) {
            LastPosition lastPosition = (LastPosition) instance;
            this.lastPosition = lastPosition;
            currentPosition = lastPosition.currentPosition;
            categoryExpanded = lastPosition.categoryId;
            notifyDataSetChanged();
        }
    }

    /**
     * Rotates the arrow about its own center: up=true turns it from 0 to 180 degrees, up=false
     * from 180 back to 0.
     */
    private class IndicatorAnimation extends RotateAnimation {
        private static final float UP = 0f;
        private static final float DOWN = 180f;

        public IndicatorAnimation(boolean up) {
            super(up ? UP : DOWN,
                    !up ? UP : DOWN,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Keeps the arrow at its final angle once the animation ends instead of snapping back.
            setFillAfter(true);
            setDuration(TIME);
        }
    }

    @Override
    public void onExpand(View itemView, int position) {
        // The arrow, the strip and the holder tag are all looked up from the parent of itemView,
        // the row root inflated in newView. The open strip and expanded category are recorded only
        // when the arrow is found.
        ViewGroup viewGroup = (ViewGroup)itemView.getParent();
        View view = viewGroup.findViewById(R.id.view_category_list_item_arrow_collapsed);

        if (view != null) {
            view.startAnimation(new IndicatorAnimation(true));
            horizontalListViewOpen = (HorizontalListView) viewGroup.findViewById(R.id.category_item_products);
            categoryExpanded = ((CategoryViewHolder)viewGroup.getTag()).categoryId;
        }
    }

    @Override
    public void onCollapse(View itemView, int position) {
        // Only the arrow turns back; categoryExpanded and horizontalListViewOpen keep their values
        // after a collapse.
        ViewGroup viewGroup = (ViewGroup)itemView.getParent();
        View view = viewGroup.findViewById(R.id.view_category_list_item_arrow_collapsed);

        if (view != null) {
            view.startAnimation(new IndicatorAnimation(false));
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated with attachToRoot false so the list view adds the row itself.
        View view = mInflater.inflate(R.layout.view_category_list_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder();
        holder.textView = (TextView)view.findViewById(R.id.view_category_list_item_name);
        holder.iconView = (ImageView)view.findViewById(R.id.view_category_list_item_image);
        holder.horizontalListView = (HorizontalListView)view.findViewById(R.id.category_item_products);
        holder.arrow = view.findViewById(R.id.view_category_list_item_arrow_collapsed);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CategoryViewHolder holder = (CategoryViewHolder) view.getTag();
        Categories category = categoriesCursorHelper.readCursor(cursor);

        holder.textView.setText(category.getName());
        // Icon edge is 40 dp in pixels: with a density of 2.0 this gives 80, passed as both width
        // and height of the requested image.
        final float scale = context.getResources().getDisplayMetrics().density;
        int size = (int) (scale * 40.0f);

        // The loading animation shows until ImageLoader replaces the drawable; the cast requires
        // this resource to be an animation drawable.
        holder.iconView.setImageResource(R.drawable.view_loading_animation);
        AnimationDrawable imageAnimation = (AnimationDrawable) holder.iconView.getDrawable();
        imageAnimation.start();

        ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(category.getImage(), size, size), holder.iconView, new ImageResizeListener());

        // A new ProductAdapter is made on every bind, filled with the products mapped to this
        // category id; an id absent from the map yields null from the map lookup.
        holder.productListAdapter = new ProductAdapter(context);
        holder.productListAdapter.updateProducts(items.get(category.getId()));
        holder.horizontalListView.setAdapter(holder.productListAdapter);
        holder.horizontalListView.setOnItemClickListener(this);

        // Only the row of the restored category scrolls to the saved offset and becomes the open
        // strip.
        if(lastPosition != null) {
            if(lastPosition.categoryId == category.getId()) {
                holder.horizontalListView.scrollTo(lastPosition.currentPosition);
                horizontalListViewOpen = holder.horizontalListView;
            }
        }

        holder.categoryId = category.getId();

        // Row views are recycled, so a running arrow animation is cancelled and the rotation is
        // set directly: 180 for the expanded category, 0 for every other.
        if (holder.arrow != null) {
            if (holder.arrow.getAnimation() != null) {
                holder.arrow.getAnimation().cancel();
            }
            holder.arrow.setRotation(holder.categoryId != categoryExpanded ? 0 : 180);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only product views are forwarded to the click listener
        if (onProductClick != null && view instanceof ProductListItemView) {
            onProductClick.onProductClick(((ProductListItemView) view).getProduct());
        }
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // The restaurant filter is read on every swap, so changing it takes effect the next time a
        // cursor is swapped in.
        FilterRestaurant currentFilteredRestaurant = orderProductManager.getRestaurantFilter(context);

        // If force refresh is on, only select products available for the specific Restaurant
        if(currentFilteredRestaurant != null && currentFilteredRestaurant.isForce()) {
            productAssortment = assortmentManager.getProductAssortment(context, currentFilteredRestaurant);
        } else {
            productAssortment = null;
        }

        // All categories and products saved inside map need to be updated with new information
        items = productManager.getAllProducts(productAssortment);

        // The map is rebuilt before the base swap, so rows bound from the new cursor read the
        // updated product lists.
        return super.swapCursor(cursor);
    }

    /**
     * Receives the product behind the tapped ProductListItemView in any category strip.
     */
    public interface OnProductClickListener {
        public void onProductClick(ProductBase product);
    }
}
