/*
 * Allergen presence kinds; fromType uppercases the text, maps null to NONE, and lets valueOf
 * reject unknown names.
 */
package com.ixtafen.mcdonalds.database.beans.product;

public enum AllergenType {

    CONTAINS,TRACES,NONE;

    public static AllergenType fromType(String str){
        return str != null ? AllergenType.valueOf(str.toUpperCase()) : NONE;
    }

}
