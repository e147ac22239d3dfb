/*
 * One nutrient value with its reference daily amount, portion amount and unit, all kept as text;
 * it computes the portion as a percentage of the reference and formats the portion for display.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.android.utility.MCNutritionDisplayType;
import com.ixtafen.mcdonalds.android.utility.NutritionsNumberFormatter;
import com.ixtafen.mcdonalds.database.beans.DataObject;

public class Nutrition extends DataObject {
    public String name;
    public String adh;
    public String portion;
    public String unit;
    public String groupname;
    public String percentage;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof Nutrition)) {
            return false;
        } else {
            // Checks DataObject equality first, then requires names to match ignoring case.
            if(!super.equals(obj)) {
                return false;
            }
            Nutrition nutrition = (Nutrition) obj;
            return name.equalsIgnoreCase(nutrition.name);
        }
    }

    /**
     * Field-by-field copy; the String references are shared, as strings are immutable.
     */
    public Nutrition getCopy() {
        Nutrition nutrition = new Nutrition();

        nutrition.id = id;
        nutrition.name = name;
        nutrition.adh = adh;
        nutrition.portion = portion;
        nutrition.unit = unit;
        nutrition.groupname = groupname;
        nutrition.percentage = percentage;

        return nutrition;
    }

    /**
     * Prefers the stored percentage text; otherwise divides portion by adh after turning decimal
     * commas into points, e.g. portion "2,5" and adh "50" give 2.5 / 50 * 100 = 5.0. A portion of
     * zero or below returns 0, and non-numeric text makes Float.valueOf throw
     * NumberFormatException.
     */
    public float getPercentage() {
        float result = 0.0f;
        if (percentage != null) {
            result = Float.valueOf(percentage);
        } else {
            String newPortion = portion.replace(",", ".");
            String newADH = adh.replace(",", ".");
            float value = Float.valueOf(newPortion);
            float total = Float.valueOf(newADH);
            if (value > 0) {
                result = (value / total) * 100.0f;
            }
        }
        return result;
    }

    /**
     * Parses portion with Double.valueOf after turning decimal commas into points, as in getPercentage.
     */
    public String getFormatedPortion() {
        double dValue = Double.valueOf(portion.replace(",", "."));
        MCNutritionDisplayType displayType =
                MCNutritionDisplayType.displayTypeForAmountName(this);
        String strValue = NutritionsNumberFormatter.formatNutritionValueandDisplayType(dValue, displayType);
        return strValue + " " + unit;
    }

}
