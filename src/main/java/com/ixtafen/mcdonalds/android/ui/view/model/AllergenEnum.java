/*
 * Assigns each allergen constant a fixed integer id. The constants are not declared in id order,
 * so ordinal() does not match the id: ZWAVELDIOXIDE_EN_SULFIET has ordinal 0 but id 11.
 */
package com.ixtafen.mcdonalds.android.ui.view.model;

/**
 * Enum for the known allergens and their ids.
 */
public enum AllergenEnum {

    ZWAVELDIOXIDE_EN_SULFIET(11),
    PINDA(4),
    SELDERIJ(10),
    SCHAALDIEREN(9),
    NOTEN(3),
    GLUTEN(1),
    SESAM(5),
    MELK(6),
    LUPINE(13),
    WEEKDIEREN(14),
    MOSTERD(12),
    EI(7),
    VIS(8),
    SOJA(2);

    private final int allergenId;

    AllergenEnum(final int allergenId) {
        this.allergenId = allergenId;
    }

    public int getAllergenId() {
        return allergenId;
    }

}
