/*
 * Renders one animated bar of a nutrition chart. bind() copies a NutritionChartModel's label,
 * formatted portion and percentage into the child views found in onFinishInflate(), and turns the
 * percentage into a target bar height; animateView() then grows the bar from zero to that height.
 * The instance has to come from inflating the layout, as newInstance() does, so that the children
 * exist. bind() must run before animateView(), because the animation reads barHeight and
 * percentageFloat as bind() left them. While the bar grows, ChartBarAnimation counts the shown
 * percentage up with it and swaps the top label for the bottom one once the bar is tall enough.
 */
package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.mcdonalds.R;
import com.ixtafen.mcdonalds.android.utility.NutritionsStringUtility;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

public class NutritionChartBar extends LinearLayout implements Animation.AnimationListener {
    private View bar;
    private TextView percentage;
    private TextView label;
    private TextView labelBottom;
    private TextView value;
    /**
     * Final bar height in pixels, set by bind(); each animation frame draws a fraction of it.
     */
    private int barHeight;
    /**
     * Percentage the bar stands for; for an energy model bind() takes it from
     * getEnergyNutritionKJ() rather than from the displayed nutrition.
     */
    private float percentageFloat;
    private Nutrition nutrition;
    private Nutrition energyNutrition;
    private TextView kiloJouleValue;

    public NutritionChartBar(Context context) {
        this(context, null);
    }

    public NutritionChartBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NutritionChartBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are looked up once here, so bind() and the animation work only on instances
        // inflated from a layout that holds these ids.
        percentage = (TextView) findViewById(R.id.nutrition_chart_percentage);
        label = (TextView) findViewById(R.id.nutrition_label);
        labelBottom = (TextView) findViewById(R.id.nutrition_label_bottom);
        value = (TextView) findViewById(R.id.nutrition_value);
        bar = findViewById(R.id.nutrition_bar_percentage);
        kiloJouleValue = (TextView) findViewById(R.id.nutrition_kilo_joule);
    }

    public void bind(NutritionChartModel nutritionChartModel) {
        this.nutrition = nutritionChartModel.getNutrition();
        String labelText = nutrition.name;

        // A result of -1 means there is no chart string resource for this id, and the nutrition's
        // own name is kept.
        int idLabel = NutritionsStringUtility.getNutritionGrapStringForName(nutrition.id);
        if (idLabel != -1) {
            labelText = getResources().getString(idLabel);
        }
        // Both labels get the same upper-cased text; the animation later decides which of the two
        // is visible.
        label.setText(labelText.toUpperCase());
        labelBottom.setText(labelText.toUpperCase());

        value.setText(nutrition.getFormatedPortion());
        percentageFloat = nutrition.getPercentage();
        // For an energy model, getNutrition() already returned its setEnergyNutritionKC entry for
        // the label and value, so the extra value view shows the other entry and the bar uses that
        // entry's percentage.
        if (nutritionChartModel.isEnergy()) {
            kiloJouleValue.setText(nutritionChartModel.getEnergyNutritionKJ().getFormatedPortion());
            kiloJouleValue.setVisibility(VISIBLE);
            percentageFloat = nutritionChartModel.getEnergyNutritionKJ().getPercentage();
        }

        // Percentages map linearly onto the chart height and are capped at 100: with a
        // height_chart of 200 px, 45 gives (int)(200 * 0.45) = 90 px and 130 gives the full 200
        // px.
        if (percentageFloat > 0.0f) {
            if (percentageFloat > 100.0f) {
                barHeight = (int) (getResources().getDimension(R.dimen.height_chart) * 1.0f);
            } else {
                barHeight = (int) (getResources().getDimension(R.dimen.height_chart) * (percentageFloat / 100.0f));
            }

            // A small positive percentage can truncate to 0 px, e.g. 0.3 of 200 px is 0.6, cast to
            // 0; such a bar gets twice the minimum height so it stands above a zero bar.
            if (barHeight == 0) {
                barHeight = ((int) getResources().getDimension(R.dimen.height_min_chart)) * 2;
            }
        } else {
            // Zero or negative percentages get exactly the minimum height, half of what a tiny
            // positive value gets.
            barHeight = (int) getResources().getDimension(R.dimen.height_min_chart);
        }
    }

    /**
     * Only the bar view is animated; the length comes from an integer resource, and the
     * DecelerateInterpolator slows the growth toward the end.
     */
    public void animateView() {
        ChartBarAnimation animation = new ChartBarAnimation();
        animation.setDuration(getResources().getInteger(R.integer.nutrition_chart_animation_length));
        animation.setAnimationListener(this);
        animation.setInterpolator(new DecelerateInterpolator());
        bar.startAnimation(animation);
    }

    /**
     * Inflates without attaching to parent, so the caller adds the returned view; the cast holds
     * only while the layout's root element is this class.
     */
    public static NutritionChartBar newInstance(Context context, ViewGroup parent) {
        return (NutritionChartBar) LayoutInflater.from(context).inflate(R.layout.view_nutrition_chart_bar, parent, false);
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setEnergyNutrition(Nutrition energyNutrition) {
        this.energyNutrition = energyNutrition;
    }

    /**
     * Per-frame update driven by interpolatedTime, which goes from 0 to 1 after the interpolator
     * is applied.
     */
    private class ChartBarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The cast requires the bar's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
            params.height = (int) (barHeight * interpolatedTime);
            int labelHeight = label.getHeight();
            // With a 40 px label the swap happens once the bar passes 60 px; nothing in this class
            // sets the top label visible again.
            if (labelHeight + 20 < params.height) {
                label.setVisibility(GONE);
                labelBottom.setVisibility(VISIBLE);
            }

            // The shown number rises with the bar, e.g. 80 at interpolatedTime 0.5 shows "40";
            // %.0f rounds and uses the default locale.
            String value = String.format("%.0f", percentageFloat * interpolatedTime);
            percentage.setText(getResources().getString(R.string.nutrition_chart_percentage, value));
            // Changing LayoutParams.height does not re-measure the view by itself, so a layout
            // pass is requested on every frame.
            bar.requestLayout();
        }
    }
}
