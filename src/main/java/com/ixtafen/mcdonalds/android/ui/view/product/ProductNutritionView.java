/*
 * Fills a product's nutrition and allergen panel: one row per nutrient with a colour-coded
 * percentage bar, one row per known allergen with a checkmark, plus category info and a more-info
 * link. updateContent is the entry point. It reads the product's category through the injected
 * ProductManager, then rebuilds both lists, checking the allergens against all allergens from the
 * injected AllergensFacade. Both injected fields must be filled before updateContent runs, because
 * nothing here injects them. startProgressbars and cleanup then start and cancel the animations of
 * the nutrition rows built by the last update.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class ProductNutritionView extends LinearLayout {

    @Inject
    AllergensFacade allergensFacade;

    @Inject
    ProductManager productManager;

    private HashMap<String, Nutrition> mNutritions;
    private LinearLayout mAllergenData;
    private TextView mMoreInfoButton;
    private TextView mAdditionalInfo;
    private LinearLayout mNutritionData;
    /**
     * The product last passed to updateContent; cleanup checks it to tell whether rows were built.
     */
    private OrderProduct mOrderProduct;

    public ProductNutritionView(Context context) {
        super(context);
        init(null);
    }

    public ProductNutritionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProductNutritionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates the panel into this layout and caches its containers once; later updates only
        // refill them.
        View.inflate(getContext(), R.layout.view_product_nutrition, this);

        mAdditionalInfo = (TextView) findViewById(R.id.product_nutrition_additional_info);

        mMoreInfoButton = (TextView) findViewById(R.id.product_nutrition_button_more);

        mNutritionData = (LinearLayout) findViewById(R.id.nutrition_data);

        mAllergenData = (LinearLayout) findViewById(R.id.allergen_data);
    }

    private void showAllNutritionData() {

        // Clearing first keeps repeated updates from stacking rows.
        mNutritionData.removeAllViews();
        List<Nutrition> nutritions = mOrderProduct.getNutritions(getContext());
        for (Nutrition nutrition : nutritions) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each row is added before it is filled, and nothing catches exceptions. If a later
            // line throws, that row stays added but unfilled and the loop stops.
            MDNutritionItem item = MDNutritionItem.getView(inflater, mNutritionData);
            mNutritionData.addView(item);

            // set data into view
            item.setTitle(nutrition.name);
            item.setSubTitle(nutrition.unit);
            // The portion is kept as a string and parsed once here, a decimal comma read as a
            // point as in Nutrition.getPercentage; other non-numeric text throws NumberFormatException.
            float portion = Float.valueOf(nutrition.portion.replace(",", "."));
            item.setPortion(portion);

            // The value is the share of the reference daily amount: a portion of 12,5 with an adh
            // of 50 gives 100 / 50 * 12.5 = 25. A portion of zero or less keeps 0 and skips
            // parsing adh.
            float percentage = 0.0f;
            if (portion > 0) {
                percentage = (100.0f / Float.valueOf(nutrition.adh.replace(",", "."))) * portion;
            }
            // Throws IllegalArgumentException when the name matches no nutrient string, which ends
            // the whole refill.
            int colorId = ColorEnum.fromName(getContext(), nutrition.name).getColorId();
            item.setPercentage(percentage, colorId);
        }
    }

    /**
     * Maps each nutrient's localized display name to the drawable used for its bar.
     */
    private enum ColorEnum {
        ENERGIE(R.string.nutrition_energy, R.drawable.nutrition_energy),
        EIWITTEN(R.string.nutrition_protein, R.drawable.nutrition_protein),
        VET(R.string.nutrition_fat, R.drawable.nutrition_fat),
        KOOLHYDRATEN(R.string.nutrition_carbohydrates, R.drawable.nutrition_carbohydrates),
        ZOUT(R.string.nutrition_salt, R.drawable.nutrition_salt),
        VERZ_VETZUREN(R.string.nutrition_fatty_acids, R.drawable.nutrition_fatty_acids),
        SUIKERS(R.string.nutrition_sugar, R.drawable.nutrition_sugar),
        VEZELS(R.string.nutrition_fiber, R.drawable.nutrition_fiber);

        private int mNameId;
        private int mColorId;

        ColorEnum(int nameId, int colorId) {
            mNameId = nameId;
            mColorId = colorId;
        }

        public int getColorId() {
            return mColorId;
        }

        public String getName(Context context) {
            return context.getString(mNameId);
        }

        /**
         * Compares the name case-insensitively with each localized name in declaration order and
         * returns the first match. A null or unknown name throws.
         */
        public static ColorEnum fromName(Context context, String name) {
            if (name != null) {
                for (ColorEnum colorEnum : values()) {
                    if (name.equalsIgnoreCase(colorEnum.getName(context))) {
                        return colorEnum;
                    }
                }
            }
            throw new IllegalArgumentException();
        }
    }

    private void showAllergenData() {

        // retrieve it's allergen information and allergen codes
        OrderProduct product = mOrderProduct;
        // LinkedHashMap keeps the facade's order for the rows. A repeated name keeps its first
        // position but takes the later flag.
        LinkedHashMap<String, Boolean> allergens = new LinkedHashMap<>();
        List<Allergen> allergenList = product.containsAllergen(getContext());
        List<Allergen> allergenAll = allergensFacade.getAll(getContext());
        for (Allergen allergen : allergenAll) {
            if (existAllergen(allergen, allergenList)) {
                allergens.put(allergen.getName(), true);
            } else {
                allergens.put(allergen.getName(), false);
            }
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Counts the rows so the backgrounds alternate, with light grey on the first row.
        int index = 0;
        mAllergenData.removeAllViews();
        for (String key : allergens.keySet()) {
            MDAllergenItem item = MDAllergenItem.getView(inflater, mAllergenData);
            mAllergenData.addView(item);

            item.setTitle(key);
            item.setCheckmark(allergens.get(key));

            // make the view background dependent on where it's located
            item.setBackgroundColor((index++ % 2 == 0) ? Color.LTGRAY : Color.WHITE);
        }
    }


    /**
     * Matches by name ignoring case, so the product's allergen objects need not be the same
     * instances as the facade's.
     */
    private boolean existAllergen(Allergen allergen, List<Allergen> allergenList) {
        for (Allergen allergenOrder : allergenList) {
            if (allergen.name.equalsIgnoreCase(allergenOrder.name)) {
                return true;
            }
        }
        return false;
    }

    public void updateContent(final OrderProduct orderProduct) {

        mOrderProduct = orderProduct;
        // A null product returns early and leaves the previous product's rows in place.
        // mOrderProduct is still cleared, so cleanup then skips them.
        if (orderProduct == null) {
            return;
        }

        // Reads orderProduct only once it is known to be non-null.
        final Categories categories = productManager.getCategoryProduct(mOrderProduct.getProduct().category_id);
        // Without a category, the info text keeps whatever it showed before and the button below
        // does nothing.
        if (categories != null) {
            mAdditionalInfo.setText(categories.getAdditional_info());
        }
        mMoreInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categories == null) {
                    return;
                }

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the category's link with whichever app handles ACTION_VIEW for that URI.
                i.setData(Uri.parse(categories.getRead_more_additional_info_link()));
                getContext().startActivity(i);
            }
        });

        if (orderProduct != null) {
            showAllNutritionData();
            showAllergenData();
        }
    }

    /**
     * Casts every nutrition row to MDNutritionItem, so call it only after updateContent has filled
     * the list.
     */
    public void startProgressbars() {

        for (int index = 0; index < mNutritionData.getChildCount(); index++) {
            MDNutritionItem child = (MDNutritionItem) mNutritionData.getChildAt(index);
            child.animateView();
        }
    }

    public void cleanup() {
        // Skipped until a product has been set, since no rows exist to cancel before then.
        if (mNutritionData != null && mOrderProduct != null) {
            for (int index = 0; index < mNutritionData.getChildCount(); index++) {
                MDNutritionItem child = (MDNutritionItem) mNutritionData.getChildAt(index);
                child.cancel();
            }
        }
    }
}
