/*
 * Shows one product's details and keeps an OrderProduct in step with both the configurator and the
 * stored order list. The fragment is built from a product id only. onActivityCreated calls
 * refreshData, whose CursorLoader queries the products content URI for that id. onLoadFinished
 * then turns the cursor into productBase and mOrderProduct, and bindProduct fills the views and
 * wires the buttons. Changes from the order-list observer and from the configuration view go
 * through convertProductToOrder and then relabel the order button. The observer registration made
 * in onCreate is removed again in onDestroy.
 */
package com.ixtafen.mcdonalds.android.ui.fragment.products;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.AppDefinitions;
import com.ixtafen.mcdonalds.android.managers.DialogManager;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpDragging;
import com.ixtafen.mcdonalds.android.models.coupon.popups.CouponPopUpProduct;
import com.ixtafen.mcdonalds.android.models.coupon.popups.PopUpFirstFav;
import com.ixtafen.mcdonalds.android.ui.activity.MDOverlayDialogFragment;
import com.ixtafen.mcdonalds.android.ui.activity.product.MDNutritionActivity;
import com.ixtafen.mcdonalds.android.ui.view.product.MDProductConfigurationView;
import com.ixtafen.mcdonalds.android.utility.MediaUtility;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.MenuConfigurationGroup;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.product.ProductBaseConfiguration;
import com.ixtafen.mcdonalds.database.beans.restaurant.FilterRestaurant;
import com.ixtafen.mcdonalds.database.model.DataContract;
import com.ixtafen.mcdonalds.database.model.observer.OrderProductContentObserver;

import java.util.Collection;

public class ProductDetailFragment extends ProductBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, OrderProductContentObserver.OrderProductListener, MDProductConfigurationView.OnConfigurationListener {

    /**
     * Loader id that refreshData looks up in the activity's LoaderManager, so a second refresh
     * restarts the same loader instead of creating another.
     */
    private static final int CURSOR_LOADER = 657987;

    /**
     * Bundle key under which getInstance stores the product id and from which onCreateView reads
     * it back.
     */
    private static String ID_PRODUCT = "PRUDCT_BUNDLE";

    /**
     * Id of the product to show. It is read from the arguments in onCreateView and appended to the
     * products URI in onCreateLoader.
     */
    private int idProduct = 0;


    /**
     * Product read from the loader cursor; it stays unset until the first onLoadFinished.
     */
    private ProductBase productBase;

    /**
     * Entry the order button label is drawn from: the stored order-list entry when one matches,
     * otherwise a new OrderProduct built from productBase.
     */
    private OrderProduct mOrderProduct;

    /**
     * Product
     */
    private View addToOrderListWrapper;
    private View notAvailableWrapper;

    /**
     * Order Button
     */
    private Button mOrderButton;
    private ImageView icoFavorite;

    /**
     * Coupon View
     */
    private TextView couponCountTV;
    private TextView couponCount;
    private View couponContainer;

    /**
     * Product Info
     */
    private TextView nameView;
    private TextView descriptionView;
    private ImageView imageView;

    /**
     *  Configuration Product
     */
    private MDProductConfigurationView configurationView;

    /**
     * Other Options
     */
    private Button likeButton;
    private View nutritionButton;

    public ProductDetailFragment() {

    }

    /**
     * Only the product id travels in the arguments, so the product itself is reloaded from the
     * content provider whenever the fragment is recreated.
     */
    public static ProductDetailFragment getInstance(ProductBase product) {
        ProductDetailFragment productDetailFragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ID_PRODUCT, product.id);
        productDetailFragment.setArguments(bundle);
        return productDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        idProduct = getArguments().getInt(ID_PRODUCT);
        return inflater.inflate(R.layout.fragment_product_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drag hint fires only when the order list already holds at least one product, and
        // showDragHintOverlay sets the flag before opening the dialog, so the hint is shown once.
        if (!flagsManager.didShowDragHint() && orderProductManager.numberOfProducts(getActivity()) > 0) {
            showDragHintOverlay();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so order-list changes reach
        // onOrderProductChange for the whole life of the fragment, even while its view is gone.
        OrderProductContentObserver.getInstance().addOrderProductListenerList(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderProductContentObserver.getInstance().removeOrderProductListenerList(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On the first pass productBase has not been loaded yet, so bindProduct repeats this check
        // after onLoadFinished.
        updateNotAvailability();
        refreshData();
    }

    /**
     * Method to find the different views from the layout
     *
     * @param view to be found
     */
    private void findView(View view) {

        addToOrderListWrapper = view.findViewById(R.id.add_to_orderlist_wrapper);
        notAvailableWrapper = view.findViewById(R.id.not_available_wrapper);

        icoFavorite = (ImageView) view.findViewById(R.id.like_icon);

        configurationView = (MDProductConfigurationView) view.findViewById(R.id.module_product_details_configurator);
        couponContainer = view.findViewById(R.id.coupon_container);
        couponCount = (TextView) view.findViewById(R.id.coupon_count);
        couponCountTV = (TextView) view.findViewById(R.id.coupon_count_text);
        nameView = (TextView) view.findViewById(R.id.module_product_details_name);

        descriptionView = (TextView) view.findViewById(R.id.module_product_details_description);
        imageView = (ImageView) view.findViewById(R.id.module_product_details_image);
        mOrderButton = (Button) view.findViewById(R.id.module_product_details_order_button);
        nutritionButton = view.findViewById(R.id.module_product_details_nutrition_button);
        likeButton = (Button) view.findViewById(R.id.module_product_details_like_button);
        // The configurator reports configuration, item and extra changes back through the onChange
        // methods below.
        configurationView.setOnConfigurationListener(this);
    }


    /**
     * Method to bind the product information with the views from the layout
     */
    private void bindProduct() {
        // Nothing is bound until onLoadFinished has set mOrderProduct; productBase is used below
        // without a check of its own.
        if (mOrderProduct == null || mOrderProduct.getProduct() == null) {
            return;
        }

        if (productManager.isProductFavorite(productBase)) {
            icoFavorite.setImageResource(R.drawable.like_icon_active);
        } else {
            icoFavorite.setImageResource(R.drawable.like_icon);
        }

        int count = productBase.getCouponCount();
        updateCouponContainer(count);
        updateDescription(productBase);

        // The configurator is seeded only once, so a reload triggered by refreshData keeps the
        // configuration the user has already made.
        if (configurationView != null && configurationView.getOrderProduct() == null) {
            configurationView.setOrderProduct(mOrderProduct, false);
        }

        updateButtons(productBase);
        updateOrderButton();
        updateNotAvailability();

        // Each bind records a page impression and a product-viewed event, so every loader delivery
        // counts as a view.
        activityTracking.pageImpression("NavigationProducts " + productBase.name);
        mdTracking.trackEventProductViewed(productBase.name);
    }

    /**
     * Method to update the product description of the layout.
     *
     * @param product containing the product data
     */
    private void updateDescription(ProductBase product) {

        if (nameView != null) {
            nameView.setText(product.name);
        }

        //Set Product Description
        if (descriptionView != null) {
            // Each asterisk is replaced by a line break followed by a colored bold "* ", and one
            // closing pair of tags is appended at the end. For example, "Fries*Salted" becomes
            // "Fries<font ...><strong><br />* Salted</strong></font>", so everything from the
            // first asterisk on is highlighted.
            String desciptionWithHTML = product.description;
            if (desciptionWithHTML.contains("*")) {
                desciptionWithHTML = desciptionWithHTML.replace("*", "<font color=\"#003f10\"><strong><br />* ");
                desciptionWithHTML += "</strong></font>";
            }
            descriptionView.setText(Html.fromHtml("<html>" + desciptionWithHTML + "</html>"));
        }

        // set product image url
        if (imageView != null && getActivity() != null && getActivity().getApplicationContext() != null) {
            // The image is requested 220 density-independent pixels wide, which is 440 px at a
            // density of 2.0, with the height derived from the product aspect ratio.
            int widthImage = (int) (220 * getResources().getDisplayMetrics().density);
            int heightImage = (int) (AppDefinitions.PRODUCT_IMAGE_ASPECT_RATIO * widthImage);
            Bitmap imageBitmap = null;
            // search image in cache
            Collection<String> memCacheKey = ImageLoader.getInstance().getMemoryCache().keys();
            for (String cacheKey : memCacheKey) {
                if (cacheKey.contains(product.image)) {
                    imageBitmap = ImageLoader.getInstance().getMemoryCache().get(cacheKey);
                    imageView.setImageBitmap(imageBitmap);
                    break;
                }
            }
            // if not in cache show loading image
            if (imageBitmap == null) {
                // With no cached bitmap, the view shows the centered loading animation until
                // displayImage replaces it.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.drawable.view_loading_animation);
                AnimationDrawable imageAnimation = (AnimationDrawable) imageView.getDrawable();
                imageAnimation.start();
            }
            // This request runs whether or not a cached bitmap was found, and its URL carries the
            // pixel size computed above.
            ImageLoader.getInstance().displayImage(MediaUtility.formattedMediaUrl(product.image, widthImage, heightImage), imageView);
        }

    }

    /**
     * Method to bind the required buttons of the layout.
     */
    private void updateButtons(final ProductBase product) {
        // These listeners are reattached on each bind, and the like listener captures the product
        // passed in, which is productBase as of that bind.
        if (mOrderButton != null) {
            mOrderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // What gets added is the configurator's current order product with its chosen
                    // options; the label then reads its count from mOrderProduct, which
                    // onOrderProductChange rebuilds when the order list changes.
                    addOrderProductToOrderList(configurationView.getOrderProduct());
                    updateOrderButton();
                    mdTracking.trackItemsAddedToOrderList(mOrderProduct.getProduct().name);
                }
            });
        }

        if (nutritionButton != null) {
            nutritionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nutrition is shown for the configured product, so the selected options are
                    // included, and the new screen slides in from the top.
                    OrderProduct orderProduct = configurationView.getOrderProduct();
                    startActivity(MDNutritionActivity.newInstance(getActivity(), orderProduct));
                    getActivity().overridePendingTransition(R.anim.slide_in_top_slow, R.anim.nothing);
                }
            });
        }

        if (likeButton != null) {
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Favorite state is read from productManager on every tap, so the toggle
                    // follows the stored value rather than the icon.
                    if (productManager.isProductFavorite(product)) {
                        productManager.favoriteProduct(product, false);
                        icoFavorite.setImageResource(R.drawable.like_icon);
                        activityTracking.unlikeProduct(product);
                        mdTracking.trackEventUnfavoriteProduct(product.name);
                    } else {
                        productManager.favoriteProduct(product, true);
                        icoFavorite.setImageResource(R.drawable.like_icon_active);
                        activityTracking.likeProduct(product);
                        mdTracking.trackEventFavoriteProduct(product.name);
                        // The flag is set before the dialog opens, so only the first favorite ever
                        // shows this popup.
                        if (!flagsManager.wasFavouritedFromProducts()) {
                            flagsManager.setFavouritedFromProductsFlag();
                            DialogManager.showOverlayDialog(getActivity(), new PopUpFirstFav(), new MDOverlayDialogFragment.MDOverlayDialogListener() {
                                @Override
                                public void pressedButtonDialog() {
                                }
                            });
                        }
                    }
                }
            });
        }

    }

    /**
     * Method to handle the coupon container.
     *
     * @param count the number of coupons
     */
    private void updateCouponContainer(int count) {
        // Tapping the container opens a coupon popup whose button callback does nothing.
        couponContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CouponPopUpProduct product = new CouponPopUpProduct();
                DialogManager.showOverlayDialog(getActivity(), product, new MDOverlayDialogFragment.MDOverlayDialogListener() {
                    @Override
                    public void pressedButtonDialog() {

                    }
                });
            }
        });

        couponCount.setText(String.valueOf(count));
        // A count of 0 hides the container with INVISIBLE, so it keeps its layout space. Exactly 1
        // uses the "bon" label, and any other count, such as 3, shows "3" with "bonnen".
        switch (count) {
            case 0:
                couponContainer.setVisibility(View.INVISIBLE);
                break;
            case 1:
                couponContainer.setVisibility(View.VISIBLE);
                couponCountTV.setText("bon");
                break;
            default:
                couponContainer.setVisibility(View.VISIBLE);
                couponCountTV.setText("bonnen");
                break;
        }
    }

    /**
     * Method to handle the order button.
     */
    public void updateOrderButton() {
        // With a count of 2 the label becomes the order string followed by " (2)", while 0 or less
        // leaves the plain string.
        if (mOrderButton != null && mOrderProduct != null) {
            int count = mOrderProduct.getCount();
            if (count > 0) {
                mOrderButton.setText(getString(R.string.product_details_order) + " (" + String.valueOf(count) + ")");
            } else {
                mOrderButton.setText(getString(R.string.product_details_order));
            }
        }

    }

    /**
     * Method to show the hint overlay of the layout.
     */
    private void showDragHintOverlay() {
        // The flag is set first, so onPause never queues the hint a second time.
        flagsManager.setDidShowDragHint();
        DialogManager.showOverlayDialog(getActivity(), new CouponPopUpDragging(), new MDOverlayDialogFragment.MDOverlayDialogListener() {
            @Override
            public void pressedButtonDialog() {
            }
        });
    }

    /**
     * Method to handle the product availability.
     */
    public void updateNotAvailability() {
        // The banner is toggled only when both wrappers exist and a restaurant filter is set; it
        // is shown when getProductAssortment returns true for productBase, and in every other case
        // it is hidden.
        FilterRestaurant filterRestaurant = orderProductManager.getRestaurantFilter(getActivity());
        if (notAvailableWrapper != null && addToOrderListWrapper != null && filterRestaurant != null) {

            if (assortmentManager.getProductAssortment(getActivity(), filterRestaurant, productBase)) {
                notAvailableWrapper.setVisibility(View.VISIBLE);
            } else {
                notAvailableWrapper.setVisibility(View.GONE);
            }
        } else {
            if (notAvailableWrapper != null) {
                notAvailableWrapper.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onOrderProductChange() {
        // All four change callbacks rebuild mOrderProduct in the same way and relabel the order
        // button, so the count follows both order-list edits and configuration changes.
        mOrderProduct = convertProductToOrder();
        updateOrderButton();
    }

    @Override
    public void onChangeConfiguration(ProductBaseConfiguration productBaseConfiguration) {
        mOrderProduct = convertProductToOrder();
        updateOrderButton();
    }

    @Override
    public void onChangeProductItem(MenuConfigurationGroup menuConfigurationGroup, MenuItem configurationItem) {
        mOrderProduct = convertProductToOrder();
        updateOrderButton();
    }

    @Override
    public void onChangeExtra(Extra extra, boolean b) {
        mOrderProduct = convertProductToOrder();
        updateOrderButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MDOverlayDialogFragment.OVERLAY_RESULT_CODE && data != null) {
            data.getBooleanExtra("MDOverlayActivity.GoToOptions", false);
        }
    }

    public void refreshData() {
        // An existing loader is restarted, so the product row is queried again with this fragment
        // as callback; initLoader alone would only redeliver the earlier result.
        Loader loader = getActivity().getSupportLoaderManager().getLoader(CURSOR_LOADER);
        if (loader == null) {
            getActivity().getSupportLoaderManager().initLoader(CURSOR_LOADER, null, this);
        } else {
            getActivity().getSupportLoaderManager().restartLoader(CURSOR_LOADER, null, this);
        }
    }

    /********************************************* CURSOR **********************************************/

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries the single product row at the products URI with the id appended, using the
        // default projection, selection and sort order.
        return new CursorLoader(getActivity(),
                Uri.withAppendedPath(DataContract.getContentUri("products"), String.valueOf(idProduct)), null, null,
                null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Results that arrive after the fragment has detached are ignored, because the lookups
        // below need a Context.
        Context context = getActivity();
        if (context != null) {
            productBase = productManager.getProduct(cursor);
            // On the first load the configurator holds no order product yet, so this yields a new
            // OrderProduct for the loaded product.
            mOrderProduct = convertProductToOrder();
            if (mOrderProduct == null) {
                mOrderProduct = new OrderProduct(productManager, productBase);
            }
            // An order-list entry matching the product replaces the new one, so bindProduct seeds
            // the configurator with that entry when it exists.
            OrderProduct orderProductAux = orderProductManager.getOrderProduct(context, mOrderProduct);
            if (orderProductAux != null) {
                mOrderProduct = orderProductAux;
            }
            bindProduct();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
    }

    /**
     * Returns the order-list entry matching the configurator's current product when there is one.
     * Otherwise, including before the configurator is seeded, it returns a new OrderProduct for
     * productBase, so the result is never null.
     */
    private OrderProduct convertProductToOrder() {
        if (configurationView.getOrderProduct() != null) {
            OrderProduct orderProduct = orderProductManager.getOrderProduct(getActivity(), configurationView.getOrderProduct());
            if (orderProduct != null) {
                return orderProduct;
            }
        }
        return new OrderProduct(productManager, productBase);
    }


}
