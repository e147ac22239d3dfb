/*
 * Describes the nutrition rows. Each constant carries a numeric id, a string resource for its
 * label and two flags that callers read through isSkip and isMergePrevious. fromString maps a
 * displayed label back to a constant by resolving each constant's string and comparing the two
 * case-insensitively. getLabel resolves a constant's string in the other direction.
 */
package com.ixtafen.mcdonalds.android.ui.view.model;

import android.content.Context;

import com.ixtafen.mcdonalds.R;

public enum NutritionEnum {
    ENERGIE_KILOJOULE(9, R.string.nutrition_energy, true, false),
    ENERGIE_KCAL(1, R.string.nutrition_energy, false, false),
    VET(3, R.string.nutrition_fat, false, false),
    VERZ_VETZUREN(6, R.string.nutrition_fatty_acids, false, true),
    KOOLHYDRATEN(4, R.string.nutrition_carbohydrates, true, false),
    SUIKERS(7, R.string.nutrition_sugar, false, true),
    VEZELS(8, R.string.nutrition_fiber, true, false),
    EIWITTEN(2, R.string.nutrition_protein, true, false),
    ZOUT(5, R.string.nutrition_salt, false, false);

    private final int nutritionId;
    private final int stringId;
    /**
     * Set per constant and read through isSkip. This enum does not act on it itself.
     */
    private final boolean skip;
    private final boolean mergePrevious;

    NutritionEnum(final int nutritionId, final int stringId, boolean skip, final boolean mergePrevious) {
        this.nutritionId = nutritionId;
        this.stringId = stringId;
        this.skip = skip;
        this.mergePrevious = mergePrevious;
    }

    public int getStringId() {
        return stringId;
    }

    public boolean isSkip() {
        return skip;
    }

    public boolean isMergePrevious() {
        return mergePrevious;
    }

    public static NutritionEnum fromString(Context context, String label) {
        // values() runs in declaration order, so the first match wins. ENERGIE_KILOJOULE and
        // ENERGIE_KCAL share nutrition_energy, so that label always returns ENERGIE_KILOJOULE.
        for (NutritionEnum ne : NutritionEnum.values()) {
            String enumLabel = "";
            // A string id of zero or below is not resolved and compares as an empty label.
            if (ne.getStringId() > 0) {
                enumLabel = context.getString(ne.getStringId());
            }
            // label must not be null, because equalsIgnoreCase is called on it.
            if (label.equalsIgnoreCase(enumLabel)) {
                return ne;
            }
        }
        // No constant's label matched, so callers must handle null.
        return null;
    }

    public String getLabel(Context context) {
        return getStringId() > 0 ? context.getString(getStringId()) : "";
    }

	public int getNutritionId() {
		return nutritionId;
	}


}
