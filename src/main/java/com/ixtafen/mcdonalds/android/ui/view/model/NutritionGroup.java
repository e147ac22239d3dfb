/*
 * Data holder for one nutrition group, identified by a public, mutable NutritionGroupEnum field.
 */
package com.ixtafen.mcdonalds.android.ui.view.model;

import java.util.ArrayList;

public class NutritionGroup {

    public NutritionGroupEnum groupId;

    public static ArrayList<NutritionGroup> getGroupsForNutritions() {
        return null;
    }



}
