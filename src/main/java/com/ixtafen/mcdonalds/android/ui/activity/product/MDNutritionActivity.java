/*
 * Shows the nutrition and allergen details of one ordered product on a full-screen panel. A caller
 * builds the launch intent with newInstance, which packs a serializable snapshot of the product
 * into the extras. onCreate reads that snapshot back, runs injection and looks up the product's
 * category, then fills the views in a fixed order: find, wire, populate. One nutrition list feeds
 * both the chart and the table. The allergen list shows every allergen from
 * allergensFacade.getAll, each carrying the product's type where the product has a matching entry.
 * Taps on the info links open web pages, and both back and the dismiss view close the panel with a
 * slide-out animation.
 */
package com.ixtafen.mcdonalds.android.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.MDApplication;
import com.ixtafen.mcdonalds.android.ui.view.DismissView;
import com.ixtafen.mcdonalds.android.ui.view.product.AllergensList;
import com.ixtafen.mcdonalds.android.ui.view.product.NutritionChart;
import com.ixtafen.mcdonalds.android.ui.view.product.NutritionTable;
import com.ixtafen.mcdonalds.android.utility.MDActivityTracking;
import com.ixtafen.mcdonalds.android.utility.ViewUtility;
import com.ixtafen.mcdonalds.database.beans.order.OrderProduct;
import com.ixtafen.mcdonalds.database.beans.product.Allergen;
import com.ixtafen.mcdonalds.database.beans.product.Categories;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;
import com.ixtafen.mcdonalds.database.model.facade.AllergensFacade;
import com.ixtafen.mcdonalds.database.model.manager.ProductManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class MDNutritionActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, DismissView.DismissViewListener, View.OnClickListener {

    /**
     * Key for the whole serialized snapshot in the intent extras, not for a bare id; newInstance
     * writes under it and onCreate reads under it, so the two must stay matched.
     */
    private static final String EXTRA_PRODUCT_ID = "productId";
    private static final int CURSOR_LOADER = 657988;

    /**
     * These fields stay null until inject(this) runs in onCreate, so no code may touch them before
     * that call.
     */
    @Inject
    ProductManager productManager;
    @Inject
    AllergensFacade allergensFacade;
    @Inject
    MDActivityTracking activityTracking;

    private DismissView dismissView;
    private TextView qualityText;
    private View nutritionMoreButton;
    private NutritionChart nutritionChart;
    private NutritionTable nutritionTable;
    private TextView nutritionMoreInfo;
    private AllergensList allergensList;
    private TextView allergensDescription;
    private TextView allergensMoreInfo;
    /**
     * Read from the intent extras in onCreate; onResume and setupProduct check it for null before
     * using it.
     */
    private MDOrderedNutritionDataObject dataObject;
    /**
     * Supplies the quality text and the link opened by nutritionMoreButton; both are skipped while
     * it is null.
     */
    private Categories categories;

    /**
     * The nutrition and allergen lists are read from the OrderProduct here, at launch time, so the
     * activity only ever sees this frozen copy and never the OrderProduct itself.
     */
    public static Intent newInstance(final Context src, final OrderProduct orderProduct) {
        final Intent newIntent = new Intent(src, MDNutritionActivity.class);
        Bundle bundle = new Bundle();
        MDOrderedNutritionDataObject tmp = new MDOrderedNutritionDataObject(orderProduct, src);
        bundle.putSerializable(EXTRA_PRODUCT_ID, tmp);
        newIntent.putExtras(bundle);
        return newIntent;
    }

    // ************** LIFECYCLE ****************

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the productManager call below, which would otherwise read a null field.
        MDApplication.getApplicationComponent(this).inject(this);

        // The title is shown through dismissView instead, set in setupViews.
        getSupportActionBar().hide();

        // Must precede findViews, because findViewById only finds views once this layout is set.
        setContentView(R.layout.activity_nutrition);

        if(getIntent() != null && getIntent().getExtras() != null)
            dataObject = (MDOrderedNutritionDataObject) getIntent().getExtras().getSerializable(EXTRA_PRODUCT_ID);

        // A category lookup that returns null leaves the product section empty, and tapping
        // nutritionMoreButton then does nothing.
        categories = productManager.getCategoryProduct(dataObject.getCategoryId());

        // Order matters: setupViews and setupProduct both dereference the view fields that
        // findViews assigns.
        findViews();
        setupViews();
        setupProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every return to the foreground, not just once; a product named X is logged as
        // "ProductNutritionView_X".
        if (dataObject != null) {
            // track activity
            String pageName = "ProductNutritionView_" + dataObject.getProductName();

            activityTracking.pageImpression(pageName);
        }
    }

    private void findViews() {
        dismissView = (DismissView) findViewById(R.id.dismiss_view);
        qualityText = (TextView) findViewById(R.id.product_quality_information);
        nutritionMoreButton = findViewById(R.id.nutrition_button_more);
        nutritionChart = (NutritionChart) findViewById(R.id.nutrition_chart);
        nutritionTable = (NutritionTable) findViewById(R.id.nutrition_table);
        nutritionMoreInfo = (TextView) findViewById(R.id.nutrition_more_info);
        allergensList = (AllergensList) findViewById(R.id.allergens_list);
        allergensMoreInfo = (TextView) findViewById(R.id.allergens_more_info);
        allergensDescription = (TextView) findViewById(R.id.allergens_description);
    }

    private void setupViews() {
        dismissView.setTitle(R.string.nutrition_title);
        dismissView.setDismissViewListener(this);

        nutritionMoreButton.setOnClickListener(this);
        nutritionMoreInfo.setOnClickListener(this);
        allergensMoreInfo.setOnClickListener(this);

        ViewUtility.underlineTextView(nutritionMoreInfo);
        ViewUtility.underlineTextView(allergensMoreInfo);


        // ImageSpan takes its size from the drawable's bounds, so each drawable is bounded to its
        // intrinsic size before it is wrapped.
        Drawable containsDrawable = getResources().getDrawable(R.drawable.nutrition_mention_circle);
        Drawable sporesDrawable = getResources().getDrawable(R.drawable.nutrition_mention_maybe_circle);
        containsDrawable.setBounds(0, 0, containsDrawable.getIntrinsicWidth(), containsDrawable.getIntrinsicHeight());
        sporesDrawable.setBounds(0, 0, sporesDrawable.getIntrinsicWidth(), sporesDrawable.getIntrinsicHeight());

        ImageSpan containsSpan = new ImageSpan(containsDrawable, ImageSpan.ALIGN_BASELINE);
        ImageSpan sporesSpan = new ImageSpan(sporesDrawable, ImageSpan.ALIGN_BASELINE);

        // Each of the first two parts gets a trailing space, which the span then draws over as its
        // icon. The span runs from length-1 to length, so it covers only that last character. For
        // example, "Contains" plus the space has length 9, so the span covers index 8.
        SpannableStringBuilder part1 = new SpannableStringBuilder(getResources().getString(R.string.allergens_description_part1));
        part1.append(" ");
        SpannableStringBuilder part2 = new SpannableStringBuilder(getResources().getString(R.string.allergens_description_part2));
        part2.append(" ");
        SpannableString part3 = new SpannableString(getResources().getString(R.string.allergens_description_part3));
        part1.setSpan(containsSpan, part1.length() - 1, part1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part2.setSpan(sporesSpan, part2.length() - 1, part2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // TextUtils.concat keeps the spans of its Spanned arguments, so the joined text reads
        // part1, icon, part2, icon, part3.
        SpannableString complete = new SpannableString(TextUtils.concat(part1, part2, part3));
        allergensDescription.setText(complete, TextView.BufferType.SPANNABLE);
    }

    private void setupProduct() {
        // If either value is null, every product view is left at its layout default.
        if (dataObject != null && categories != null) {
            qualityText.setText(categories.getAdditional_info());

            List<Nutrition> nutritionList = dataObject.getNutritions();
            // The chart is animated only after init has given it the list.
            nutritionChart.init(nutritionList);
            nutritionChart.animateAllViews();
            nutritionTable.init(nutritionList);

            List<Allergen> allergenList = allergensFacade.getAll(this);

            List<Allergen> allergensInProduct = dataObject.getAllergens();
            // Merges the product's allergens into the full list so the view can show every
            // allergen, with product-specific types where they apply.
            List<Allergen> productList = getAllergensInProduct(allergenList, allergensInProduct);
            allergensList.init(productList);
        }
    }

    /**
     * Returns one entry for each allergen in allergenList, in the same order and at the same size,
     * whether or not the product contains it. Where the product list holds an equal allergen, that
     * match's type is written onto the catalogue object in place; every other entry keeps the type
     * it already had.
     */
    private List<Allergen> getAllergensInProduct(List<Allergen> allergenList, List<Allergen> allergensInProduct) {
        List<Allergen> productList = new ArrayList<>();

        for (Allergen allergen : allergenList) {
            Allergen pushAllergen = getAllergen(allergen, allergensInProduct);
            if (pushAllergen != null) {
                allergen.setType(pushAllergen.getType());
                productList.add(allergen);
            } else {
                productList.add(allergen);
            }
        }
        return productList;
    }

    /**
     * Does a linear scan with Allergen.equals and returns the first equal element of
     * allergensInProduct, or null when there is none or the list is empty. Over the whole merge
     * this costs the catalogue size times the product list size.
     */
    private Allergen getAllergen(Allergen checkAllergen, List<Allergen> allergensInProduct) {
        Iterator<Allergen> iterator = allergensInProduct.iterator();
        while (iterator.hasNext()) {
            Allergen allergen = iterator.next();
            if (checkAllergen.equals(allergen)) {
                return allergen;
            }
        }
        return null;
    }

    private Allergen getAllergenById(int id, List<Allergen> allergensInProductWithAll) {
        Iterator<Allergen> iterator = allergensInProductWithAll.iterator();
        while (iterator.hasNext()) {
            Allergen allergen = iterator.next();
            if (allergen.id == id)
                return allergen;
        }
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
        return null;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {

    }

    @Override
    public void onBackPressed() {
        // Routed through dismiss so that back and the dismiss view leave with the same animation.
        dismiss();
    }

    @Override
    public void dismiss() {
        finish();
        // Must follow finish; the 0 means no enter animation for the screen beneath, while this
        // one slides out toward the bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * Fixed targets for the two text links; only nutritionMoreButton's target comes from the
     * category.
     */
    private static final String URL_INFO_QUALITY = "http://www.restaurant-info.example/voeding/voedingsinformatie";
    private static final String URL_INFO_ALLERGENS = "http://www.restaurant-info.example/voeding/allergenen";

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in findViews; any other view falls
        // through and is ignored.
        if (v == nutritionMoreButton) {
            if (categories != null)
                clickedInfoButton(categories.getRead_more_additional_info_link());
        } else if (v == nutritionMoreInfo) {
            clickedInfoButton(URL_INFO_QUALITY);
        } else if (v == allergensMoreInfo) {
            clickedInfoButton(URL_INFO_ALLERGENS);
        }
    }

    private void clickedInfoButton(String urlString) {
        // Opens the page with an implicit ACTION_VIEW intent; startActivity throws
        // ActivityNotFoundException if no installed app can handle the URI.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(urlString));
        startActivity(i);
    }
}
