/*
 * Shows and edits one order product's configuration. It offers tabs for the product's
 * configurations and a row of slots, one per menu group plus a final extras slot. Below the row, a
 * list shows either the selected group's items or the available extras. setOrderProduct stores the
 * product, and updateView rebuilds tabs, slots and adapters once onFinishInflate has found the
 * child views and injected productManager; a call made before that is replayed through
 * needsUpdate. Tab changes, slot clicks and adapter callbacks write choices into the OrderProduct,
 * then pass them to the OnConfigurationListener, while lastItemClicked tracks the active slot and
 * calculatePadding moves an arrow under it.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.adapter.MDProductExtraConfigurationAdapter;
import com.ixtafen.mcdonalds.android.ui.adapter.MDProductMenuItemConfigurationAdapter;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Extra;
import com.ixtafen.mcdonalds.database.beans.product.MenuConfigurationGroup;
import com.ixtafen.mcdonalds.database.beans.product.MenuItem;
import com.ixtafen.mcdonalds.database.beans.product.MenuOption;
import com.ixtafen.mcdonalds.database.beans.product.ProductBase;
import com.ixtafen.mcdonalds.database.beans.product.ProductBaseConfiguration;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own listener for slot clicks, tab changes and both adapters' item clicks, so all
 * user input arrives at the methods below.
 */
public class MDProductConfigurationView extends LinearLayout implements View.OnClickListener, MDProductMenuItemConfigurationAdapter.OnProductItemClickListener, MDProductExtraConfigurationAdapter.OnExtraItemClickListener, TabHost.OnTabChangeListener{

    /**
     * Receives each change after it has already been written into the OrderProduct; every call
     * site checks the listener for null first.
     */
    public interface OnConfigurationListener{
        public void onChangeConfiguration(ProductBaseConfiguration configuration);
        public void onChangeProductItem(MenuConfigurationGroup configurationGroup, MenuItem configurationItem);
        public void onChangeExtra(Extra extra, boolean isSelected);
    }

    /* Variables - */
    @Inject
    ProductManager productManager;

    /**
     * Kept for the inflater, the adapters and every getAvailableExtras call.
     */
    private Context context;
    private OrderProduct orderProduct;
    private RelativeLayout mProductScrollViewContainer;
    private TabHost mTabHost;
    private TextView popupTitle;
    private TextView popupSubtitle;
    private View headerTitle;
    private View buttonContainer;
    private LinearLayout groupItems;
    private ProductScrollView products;
    private ProductScrollView extras;
    private MDProductMenuItemConfigurationAdapter adapterOptions;
    private MDProductExtraConfigurationAdapter adapterExtra;
    /**
     * Slot in groupItems whose content the list currently shows; clicking the same slot again is
     * ignored, and item choices are written back into this slot's view.
     */
    private View lastItemClicked;
    /**
     * Extras slot, set only after it has been clicked once; until then, item changes skip the
     * extras count check.
     */
    private ProductExtraItemView productExtraItemView;
    private ImageView mArrow;
    private int mArrowWidth;
    /**
     * Width of groupItems, read once on the first global layout and used to place the arrow.
     */
    private int mGroupItemWidth;
    /**
     * Number of groups with more than one item, each bound to one slot by updateView.
     */
    private int mNumberOfItems;
    /**
     * needsUpdate marks an order product set before the views were found; isInflated tells
     * setOrderProduct that it may rebuild at once.
     */
    private boolean needsUpdate = false;
    private boolean isInflated = false;
    /**
     * Number of available extras seen when the extras were opened or after the last menu item
     * change; when the count differs, the selected extras are dropped.
     */
    private int lastExtraCount = 0;
    /**
     * Number of equal parts the row width is split into when placing the arrow; computed in
     * updateView.
     */
    private int mNumberOfVisibleItems = 0;

    OnConfigurationListener onConfigurationListener;

    /* Constructors - */
    public MDProductConfigurationView(Context context) {
        super(context);
        init(context);
    }

    public MDProductConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MDProductConfigurationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /* Initialization - */
    private void init(Context context){
        // Inflates the configurator layout and attaches it to this view; child lookups wait for
        // onFinishInflate.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_product_configurator, this);
    }

    /**
     * Injection runs first because updateView, replayed below when needsUpdate is set, looks
     * products up through productManager.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        /* Inject dependencies */
        MDApplication.getApplicationComponent(context).inject(this);

        popupTitle = (TextView) findViewById(R.id.product_configuration_popup_title);
        popupSubtitle = (TextView) findViewById(R.id.product_config_popup_subtitle);
        headerTitle = findViewById(R.id.module_product_configuration_header_title);
        buttonContainer = findViewById(R.id.module_product_configuration_buttons_container);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found with findViewById must have setup() called before any tab is added.
        mTabHost.setup();

        mTabHost.setOnTabChangedListener(this);

        groupItems = (LinearLayout) findViewById(R.id.product_detail_select_sidedish);
        products = (ProductScrollView) findViewById(R.id.product_detail_select_choice);
        extras = (ProductScrollView) findViewById(R.id.product_detail_select_extra);
        mProductScrollViewContainer = (RelativeLayout) findViewById(R.id.productscrollview_container);

        // Replays a setOrderProduct call that came before the views existed; the replay always
        // uses the non-popup header.
        if (needsUpdate){
            updateView(false);
        }

        // set state
        isInflated = true;

        mArrow = (ImageView) findViewById(R.id.account_carrousel_expanded_arrow);

        // Waits for the first layout so that groupItems has a real width, then places the arrow
        // under slot 0.
        final ViewTreeObserver observer = groupItems.getViewTreeObserver();
        if (observer.isAlive()){
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this run once; later layouts keep the
                    // width measured here.
                    groupItems.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mGroupItemWidth = groupItems.getWidth();
                    calculatePadding(0);
                }
            });
        }
    }

    /**
     * Adds one tab whose tag and label are the given text; its content is an empty view from
     * TabFactory, since a tab only selects a configuration.
     */
    private void setupTag(String text, int background) {
        View tabview = createTabView(getContext(), text, background);
        TabHost.TabSpec tspec = mTabHost.newTabSpec(text);
        tspec.setIndicator(tabview);
        tspec.setContent(new TabFactory(getContext()));
        mTabHost.addTab(tspec);
    }

    private static View createTabView(final Context context, final String text, final int background) {
        // Inflates the given background layout with no parent; the result becomes the tab's
        // indicator.
        View view = LayoutInflater.from(context).inflate(background, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        tv.setText(text);
        tv.setTextSize(13);
        return view;
    }

    /**
     * Tab positions match indexes in getConfigurations() because updateView adds one tab per
     * configuration in list order. For a MenuOption with more than one group, the list is rebuilt
     * for group 1, slot 0 is rebound to group 1, and slot 1 is rebound to group 2. performClick
     * goes through onClick, which does nothing when slot 0 is already lastItemClicked.
     */
    @Override
    public void onTabChanged(String s) {
        if (orderProduct != null){
            orderProduct.setSelectedConfiguration(orderProduct.getConfigurations().get(mTabHost.getCurrentTab()));
            if (orderProduct.hasMenuConfigurationGroups()){
                ProductBaseConfiguration configuration = orderProduct.getConfigurations().get(mTabHost.getCurrentTab());
                if (configuration instanceof MenuOption){
                    // update left group items
                    adapterOptions = new MDProductMenuItemConfigurationAdapter(context, productManager);
                    adapterOptions.setOnProductItemClickListener(this);
                    products.setAdapter(adapterOptions);

                    MenuOption configurationOption = (MenuOption) configuration;
                    // Only groups at indexes 1 and 2 are used here; group 0 is not shown after a
                    // tab change.
                    if (configurationOption.getGroups().size() > 1) {
                        MenuConfigurationGroup group = configurationOption.getGroups().get(1);
                        adapterOptions.updateProducts(group);
                        adapterOptions.setSelectedItems(orderProduct.getSelectedMenuProducts(group));
                        adapterOptions.reset();

                        // If an index runs past the groups or their items, it throws, and the
                        // catch leaves the remaining slots as they were.
                        try{
                            // update first pos
                            View view0 = groupItems.getChildAt(0);
                            if (view0 instanceof ProductItemView){
                                ProductItemView item = (ProductItemView) view0;
                                ProductBase product = productManager.getProduct(group.getItems().get(0).getProduct_id());
                                item.setProduct(group, product);
                                item.performClick();
                            }
                            // update second pos
                            View view1 = groupItems.getChildAt(1);
                            if (view1 instanceof ProductItemView){
                                ProductItemView item = (ProductItemView) view1;
                                ProductBase product = productManager.getProduct(((MenuOption) configuration).getGroups().get(2).getItems().get(0).getProduct_id());
                                item.setProduct(((MenuOption) configuration).getGroups().get(2), product);
                            }
                        }catch (Exception e) {

                        }
                    }
                }
            }
        }
        // Called on every tab change, even when the block above was skipped.
        if (onConfigurationListener != null){
            onConfigurationListener.onChangeConfiguration(orderProduct.getConfigurations().get(mTabHost.getCurrentTab()));
        }
    }

    /**
     * Clears all tabs and rebuilds everything from orderProduct; isPopUp only chooses which header
     * views are shown.
     */
    private void updateView(boolean isPopUp) {
        mTabHost.clearAllTabs();
        boolean hasExtras = orderProduct.getAvailableExtras(context).size() > 0;
        // Hides the whole view when there is nothing to choose: no menu groups, no extras and at
        // most one configuration.
        if (!orderProduct.hasMenuConfigurationGroups() && !hasExtras && orderProduct.getConfigurations().size() <= 1){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            groupItems.setVisibility(VISIBLE);
            products.setVisibility(VISIBLE);
            extras.setVisibility(VISIBLE);
            // update top selection
            if (orderProduct.getConfigurations().size() > 1){
                headerTitle.setVisibility(GONE);
                if (isPopUp){
                    popupTitle.setText(orderProduct.getProduct().name);
                    popupTitle.setVisibility(VISIBLE);
                    popupSubtitle.setVisibility(VISIBLE);
                }else{
                    buttonContainer.setVisibility(VISIBLE);
                }
                int tabCount = 0;
                String[] configurationTabs = new String[orderProduct.getConfigurations().size()];
                for (ProductBaseConfiguration configuration : orderProduct.getConfigurations()){
                    configurationTabs[tabCount++] = configuration.name.toUpperCase();
                }

                // The first tab gets the left background, the last gets the right one, and any
                // between get the center one; with two tabs, they are left and right.
                for (int i=0;i<configurationTabs.length;i++) {
                    if (i == 0) {
                        setupTag(configurationTabs[i], R.layout.view_over_mcdonalds_tabs_background_left);
                    } else if (i == configurationTabs.length - 1) {
                        setupTag(configurationTabs[i], R.layout.view_over_mcdonalds_tabs_background_right);
                    } else {
                        setupTag(configurationTabs[i], R.layout.view_over_mcdonalds_tabs_background_center);
                    }
                }
            }else{
                if (isPopUp){
                    popupTitle.setText(orderProduct.getProduct().name);
                    popupTitle.setVisibility(VISIBLE);
                    popupSubtitle.setVisibility(VISIBLE);
                    buttonContainer.setVisibility(GONE);
                    headerTitle.setVisibility(GONE);
                }else{
                    headerTitle.setVisibility(VISIBLE);
                    buttonContainer.setVisibility(GONE);
                }
            }

            // update left side items
            int firstPossibleIndex = 0;
            boolean foundFirstPossible = false;
            // Slots are always built from the first configuration, whichever tab was shown before.
            ProductBaseConfiguration configuration = orderProduct.getConfigurations().get(0);
            int currentGroupIndex = 0;
            mNumberOfItems = 0;
            // Only groups offering more than one item get a slot. Example: item counts 1, 3, 2
            // give firstPossibleIndex 1 and mNumberOfItems 2, with slots 0 and 1 bound to groups 1
            // and 2.
            if ((orderProduct.hasMenuConfigurationGroups() || hasExtras) && configuration instanceof MenuOption) {
                List<MenuConfigurationGroup> configurationGroups = ((MenuOption) configuration).getGroups();
                if (configurationGroups.size() > 1 || hasExtras) {
                    for (MenuConfigurationGroup group : configurationGroups) {
                        if (group.getItems().size() > 1) {
                            if (!foundFirstPossible){
                                foundFirstPossible = true;
                                firstPossibleIndex = currentGroupIndex;
                            }
                            // The slot count grows even when the child at that index is not a
                            // ProductItemView.
                            View childView = groupItems.getChildAt(mNumberOfItems);
                            if (childView instanceof ProductItemView) {
                                ProductItemView item = (ProductItemView) childView;
                                ProductBase product = productManager.getProduct(group.getItems().get(0).getProduct_id());
                                item.setProduct(group, product);
                                item.setOnClickListener(this);
                            }
                            mNumberOfItems++;
                        }
                        currentGroupIndex++;
                    }
                } else {
                    groupItems.setVisibility(GONE);
                    products.setVisibility(GONE);
                }
            } else {
                groupItems.setVisibility(GONE);
                products.setVisibility(GONE);
            }

            if (hasExtras){
                // The extras slot is taken to be the last child of groupItems; setExtra(null)
                // resets it.
                ProductExtraItemView extraView = (ProductExtraItemView)groupItems.getChildAt(groupItems.getChildCount()-1);
                assert extraView != null;
                extraView.setOnClickListener(this);
                extraView.setExtra(null);
            }

            // update scrollview
            boolean hasClickedExtras = false;
            // With no group slots, one visible slot is counted, and the extras list opens at once
            // if extras exist. Otherwise, 2 items with extras give 3 visible slots, keeping the
            // last child, and 2 items without extras give 2. At exactly 3 items, one fewer tail
            // slot is reserved, so with extras the last child falls in the hidden range when its
            // index is 3 or more.
            if (mNumberOfItems < 1){
                mNumberOfVisibleItems = 1;
                if (hasExtras){
                    hasClickedExtras = true;
                }
            }else{
                int listItemExtraCount = hasExtras ? 2 : 1;
                if (mNumberOfItems == 3) {
                    --listItemExtraCount;
                    mNumberOfVisibleItems = mNumberOfItems;
                }else{
                    mNumberOfVisibleItems = mNumberOfItems + listItemExtraCount - 1;
                }
                // Walks down from the first reserved tail slot to mNumberOfItems; the null check
                // skips indexes past the last child.
                for (int i=groupItems.getChildCount()-listItemExtraCount;i>=mNumberOfItems;--i){
                    if (groupItems != null && groupItems.getChildAt(i) != null){
                        groupItems.getChildAt(i).setVisibility(GONE);
                    }
                }
            }

            // The list starts on the first group that got a slot, matching slot 0.
            if (orderProduct.hasMenuConfigurationGroups()){
                configuration = orderProduct.getConfigurations().get(0);
                if (configuration instanceof MenuOption){
                    adapterOptions = new MDProductMenuItemConfigurationAdapter(context, productManager);
                    adapterOptions.setOnProductItemClickListener(this);
                    products.setAdapter(adapterOptions);

                    MenuOption configurationOption = (MenuOption) configuration;
                    MenuConfigurationGroup group = configurationOption.getGroups().get(firstPossibleIndex);
                    adapterOptions.updateProducts(group);
                    adapterOptions.setSelectedItems(orderProduct.getSelectedMenuProducts(group));
                }
            }

            if (hasExtras){
                adapterExtra = new MDProductExtraConfigurationAdapter(context);
                adapterExtra.setOnExtraItemClickListener(this);
                extras.setAdapter(adapterExtra);
                // The extras list shows only when no group slot exists; otherwise it stays hidden
                // until the extras slot is clicked.
                if (hasClickedExtras){
                    adapterExtra.updateProducts(orderProduct.getAvailableExtras(context));
                    adapterExtra.setSelectedItems(orderProduct.getSelectedExtras());
                    products.setVisibility(GONE);
                }else{
                    extras.setVisibility(GONE);
                }
            }else{
                extras.setVisibility(GONE);
            }
        }

        mProductScrollViewContainer.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        needsUpdate = false;

        // Points the list at slot 0's group and marks slot 0 as active, so a later click on slot 0
        // changes nothing.
        View view = groupItems.getChildAt(0);
        ProductItemView item = (ProductItemView) view;
        if (adapterOptions != null && item.getGroup() != null) {
            adapterOptions.updateProducts(item.getGroup());
            adapterOptions.setSelectedItems(orderProduct.getSelectedMenuProducts(item.getGroup()));
        }
        lastItemClicked = item;

    }

    /* Methods - */

    public OrderProduct getOrderProduct() {
        return orderProduct;
    }

    /**
     * Rebuilds at once when the views exist; otherwise needsUpdate defers the rebuild to
     * onFinishInflate.
     */
    public void setOrderProduct(OrderProduct orderProduct, boolean popup) {
        this.orderProduct = orderProduct;

        needsUpdate = true;

        if (isInflated){
            if (popup){
                updateView(true);
            } else {
                updateView(false);
            }
        }
    }

    public OnConfigurationListener getOnConfigurationListener() {
        return onConfigurationListener;
    }

    public void setOnConfigurationListener(OnConfigurationListener onConfigurationListener) {
        this.onConfigurationListener = onConfigurationListener;
    }

    /**
     * Finds the clicked slot's position by identity, and a view not found in groupItems stays at
     * 0; clicking the active slot again changes nothing.
     */
    @Override
    public void onClick(View view) {

        int clickedIndex = 0;
        for (int i=0;i<groupItems.getChildCount();++i){
            if (view == groupItems.getChildAt(i)) {
                clickedIndex = i;
                break;
            }
        }

        if (view instanceof ProductItemView){
            if (lastItemClicked != view){
                ProductItemView item = (ProductItemView) view;
                adapterOptions.updateProducts(item.getGroup());
                adapterOptions.setSelectedItems(orderProduct.getSelectedMenuProducts(item.getGroup()));
                lastItemClicked = view;
                extras.setVisibility(GONE);
                products.setVisibility(VISIBLE);
                calculatePadding(clickedIndex);
            }
        }else if (view instanceof ProductExtraItemView){
            if (lastItemClicked != view){
                productExtraItemView = (ProductExtraItemView)view;
                // Records the extras count so onProductItemClicked can tell when an item change
                // alters which extras are available.
                lastExtraCount = orderProduct.getAvailableExtras(context).size();
                adapterExtra.updateProducts(orderProduct.getAvailableExtras(context));
                adapterExtra.setSelectedItems(orderProduct.getSelectedExtras());
                extras.setVisibility(VISIBLE);
                products.setVisibility(GONE);
                lastItemClicked = view;
                // The arrow goes under the last visible slot, where the extras slot sits.
                calculatePadding(mNumberOfVisibleItems - 1);
            }

        }

    }

    /**
     * Gives the arrow a left margin at the centre of slot index, minus half the arrow width, after
     * splitting the row width into mNumberOfVisibleItems equal parts. Example: width 600 and 3
     * visible slots give parts of 200, so index 1 has its centre at round(1.5 × 200) = 300. The
     * arrow sits below the slot row and is pulled up 3 pixels by the negative top margin.
     */
    private void calculatePadding(final int index) {
        final float splitWidth = (float)mGroupItemWidth / (float)mNumberOfVisibleItems;
        final int pos = Math.round((index + 0.5f) * splitWidth) - mArrowWidth / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.product_detail_select_sidedish);
        params.setMargins(pos, -3, 0, 0);
        mArrow.setLayoutParams(params);
    }

    /**
     * Stores the choice; if the extras slot was opened before and the item changed the number of
     * available extras, all selected extras are dropped and the badge is cleared. Example: 4
     * extras were recorded and 2 are now available, so the extras are removed and 2 is recorded.
     */
    @Override
    public void onProductItemClicked(MenuConfigurationGroup group, MenuItem item) {
        orderProduct.selectMenuGroupItem(group, item);
        if (productExtraItemView != null){
            if (orderProduct.getAvailableExtras(context).size() != lastExtraCount){
                orderProduct.removeExtras();
                lastExtraCount = orderProduct.getAvailableExtras(context).size();
                productExtraItemView.setItemCount(0);
            }
        }
        // Shows the chosen item's product in the active slot, keeping the same group.
        if (lastItemClicked != null){
            if (lastItemClicked instanceof ProductItemView){
                ProductItemView itemView = (ProductItemView)lastItemClicked;
                ProductBase product = productManager.getProduct(item.getProduct_id());
                itemView.setProduct(group, product);
            }
        }

        if (onConfigurationListener != null){
            onConfigurationListener.onChangeProductItem(group, item);
        }
    }

    /**
     * Adds or removes the extra, then puts the new selected-extra count on the extras slot's badge
     * when that slot is active.
     */
    @Override
    public void onExtraItemClicked(Extra item, boolean isSelected) {
        if (isSelected){
            orderProduct.setExtraSelected(item);
        }else{
            orderProduct.removeExtrasSelected(item);
        }
        if (lastItemClicked != null){
            if (lastItemClicked instanceof ProductExtraItemView){
                ProductExtraItemView itemView = (ProductExtraItemView)lastItemClicked;
                itemView.setItemCount(orderProduct.getSelectedExtras().size());
            }
        }

        if (onConfigurationListener != null){
            onConfigurationListener.onChangeExtra(item, isSelected);
        }
    }

    /* Inner Classes - */

    class TabFactory implements TabHost.TabContentFactory {

        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }


        /**
         * Each tab gets an empty view with zero minimum size, since the content below the tabs is
         * not switched per tab.
         */
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }

    }

}
