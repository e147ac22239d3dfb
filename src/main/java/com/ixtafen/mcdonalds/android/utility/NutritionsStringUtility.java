/*
 * Maps numeric nutrition detail codes to string resource ids, one mapping for chart labels and a
 * wider one for table labels. Both methods return -1 when a code has no mapping, and -1 is not a
 * valid resource id, so a caller must test for it before resolving the string.
 */
package com.ixtafen.mcdonalds.android.utility;

import com.ixtafen.mcdonalds.R;

public class NutritionsStringUtility {


    /**
     * Codes 10, 1 and 9 share the energy label; 3, 6, 7 and 5 each have their own; any other code,
     * such as 2, gives -1.
     */
    public static int getNutritionGrapStringForName(int nutritionDetailType) {
        int stringValue = -1;
        if (nutritionDetailType == 10 || nutritionDetailType == 1 || nutritionDetailType == 9) {
            stringValue =  R.string.nutrition_chart_energy;
        } else if (nutritionDetailType == 3) {
            stringValue =  R.string.nutrition_chart_vets;
        }
        else if (nutritionDetailType == 6) {
            stringValue =  R.string.nutrition_chart_satvet;
        }
        else if (nutritionDetailType == 7) {
            stringValue =  R.string.nutrition_chart_sugar;
        }
        else if (nutritionDetailType == 5) {
            stringValue =  R.string.nutrition_chart_salt;
        }

        return stringValue;
    }

    /**
     * Covers every chart code plus 2, 8 and 4; e.g. code 2 gives nutrition_table_protein here but
     * -1 from the chart method.
     */
    public static int getNutritionTableStringForName(int nutritionDetailType) {
        int stringValue = -1;
        if (nutritionDetailType == 10 || nutritionDetailType == 1 || nutritionDetailType == 9) {
            stringValue =  R.string.nutrition_table_energy;
        } else if (nutritionDetailType == 3) {
            stringValue =  R.string.nutrition_table_vets;
        }

        else if (nutritionDetailType == 5) {
            stringValue =  R.string.nutrition_table_salt;
        }
        else if (nutritionDetailType == 6) {
            stringValue =  R.string.nutrition_table_satvet;
        }
        else if (nutritionDetailType == 7) {
            stringValue =  R.string.nutrition_table_sugar;
        }
        else if (nutritionDetailType == 2) {
            stringValue =  R.string.nutrition_table_protein;
        }
        else if (nutritionDetailType == 8) {
            stringValue =  R.string.nutrition_table_fibers;
        }
        else if (nutritionDetailType == 4) {
            stringValue =  R.string.nutrition_table_carbon;
        }

        return stringValue;
    }
}
