package com.ixtafen.mcdonalds.android.ui.view.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtafen.mcdonalds.android.utility.ViewUtility;
import com.ixtafen.mcdonalds.database.beans.product.Nutrition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The NutritionChart element that is used to display the nutrition of a product.
 *
 */
public class NutritionChart extends LinearLayout {

	/**
	 * Constructor for NutritionChart.
	 * @param context
	 */
	public NutritionChart(Context context) {
		super(context);
	}

	/**
	 * Constructor for NutritionChart.
	 * @param context
	 * @param attrs
	 */
	public NutritionChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructor for NutritionChart.
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NutritionChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Initialize the NutritionChart view by constructing the chartData from the list of data.
	 * @param nutritions list of data to be worked with
	 */
	public void init(List<Nutrition> nutritions) {
		removeAllViews();
		if (!nutritions.isEmpty()) {
			ArrayList<NutritionChartModel> chartData = NutritionChartModel.constructChartList(nutritions);
			Iterator<NutritionChartModel> barChartIt = chartData.iterator();
			while (barChartIt.hasNext()) {
				NutritionChartModel model = barChartIt.next();
				NutritionChartBar chartBar = getNewChartBar(this);
				addView(chartBar);
				// The bar is added before binding, so it already has its parent when bind runs.
				chartBar.bind(model);
				// don't show border on final view
				if (barChartIt.hasNext()) {
					addView(ViewUtility.getVerticalBorder(getContext(), this));
				}
			}
		}
	}

    /**
     * Only bar children animate; the borders between them are skipped.
     */
    public void animateAllViews(){
        for (int i=0;i<getChildCount();++i){
            if (getChildAt(i) instanceof NutritionChartBar){
                NutritionChartBar chartBar = (NutritionChartBar)getChildAt(i);
                chartBar.animateView();
            }
        }
    }

	private NutritionChartBar getNewChartBar(ViewGroup container) {
		return NutritionChartBar.newInstance(getContext(), container);
	}

}
