/*
 * Turns nutrition amounts into display strings with one lazily created DecimalFormat shared by all
 * calls, choosing precision by display type.
 */
package com.ixtafen.mcdonalds.android.utility;

import java.text.DecimalFormat;

public class NutritionsNumberFormatter {
    static DecimalFormat formatter = null;
    public static DecimalFormat getDecimalFormatter(){
        // Created on the first call and reused afterwards.
        if (formatter == null) {
            formatter = new DecimalFormat();
        }
        return formatter;
    }



    public static String formatNutritionValueandDisplayType(double value, MCNutritionDisplayType displayType) {

        String formattedValue = "";
        DecimalFormat formatter = getDecimalFormatter();


        // Nutrition values under 10 keep one decimal (3.46 gives 3.5), salt keeps two (0.456 gives
        // 0.46), both with the locale's separator.
        if (displayType == MCNutritionDisplayType.MCNutritionDisplayTypeNutrition && value < 10) {
            formatter.setMaximumFractionDigits(1);
            formattedValue = formatter.format(value);
            
        } else if (displayType == MCNutritionDisplayType.MCNutritionDisplayTypeSalt) {
            formatter.setMaximumFractionDigits(2);
            formattedValue = formatter.format(value);
        }
        else {
            // Math.round passes a whole number (12.6 gives 13), so the limit left by earlier calls
            // shows no decimals.
            formattedValue = formatter.format(Math.round(value));

        }

        return formattedValue;
    }

}
