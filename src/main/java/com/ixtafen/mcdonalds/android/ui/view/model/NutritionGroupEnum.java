/*
 * Declares no constants, so a variable of this type can only hold null.
 */
package com.ixtafen.mcdonalds.android.ui.view.model;

public enum NutritionGroupEnum {
    ;
}
