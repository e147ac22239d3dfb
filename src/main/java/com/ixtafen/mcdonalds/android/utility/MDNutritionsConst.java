/*
 * Numeric ids for nutrition kinds, and two lists that set the order in which they appear in the
 * chart summary and in the table. mergePrevious picks out the kinds to join with the entry before
 * them.
 */
package com.ixtafen.mcdonalds.android.utility;

import java.util.ArrayList;
import java.util.Arrays;

public class MDNutritionsConst {

    public static final int kNutritionEnergyKC = 1;
    public static final int kNutritionProteins = 2;
    public static final int kNutritionVet = 3;
    public static final int kNutritionCarbon = 4;
    public static final int kNutritionSalt = 5;
    public static final int kNutritionSatVet = 6;
    public static final int kNutritionSugar = 7;
    public static final int kNutritionFibers = 8;
    public static final int kNutritionEnergyKJ = 9;
    public static final int kNutritionEnergy = 10;

    public static final int kEnergyKJUnit = 9;

    // order nutrition summary
    public static final ArrayList<Integer> chartOrderList = new ArrayList<>(Arrays.asList(kNutritionEnergy, kNutritionVet, kNutritionSatVet, kNutritionSugar, kNutritionSalt));
    /**
     * Carbon, fibers and proteins appear only in the table list; the kcal and kJ energy ids appear
     * in neither list.
     */
    public static final ArrayList<Integer> tableOrderList = new ArrayList<>(Arrays.asList(kNutritionEnergy, kNutritionVet, kNutritionSatVet, kNutritionCarbon, kNutritionSugar, kNutritionFibers, kNutritionProteins, kNutritionSalt));

    /**
     * True only for kNutritionSatVet (6) and kNutritionSugar (7); in tableOrderList these come
     * right after kNutritionVet and kNutritionCarbon.
     */
    public static boolean mergePrevious(int nutritionType) {
        return nutritionType == kNutritionSatVet || nutritionType == kNutritionSugar;
    }

}
