/*
 * A product allergen whose getName falls back to the allergen title when no name is set, with a
 * type that records whether it is contained or only present as traces.
 */
package com.ixtafen.mcdonalds.database.beans.product;

import com.ixtafen.mcdonalds.database.beans.DataObject;

public class Allergen extends DataObject{

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String allergen;
    public String name;
    public String image;
    public AllergenType type = null;

    public boolean hasTraces(){
        return type != null && type == AllergenType.TRACES;
    }

    public boolean contains(){
        return type != null && type == AllergenType.CONTAINS;
    }

    public String getName() {
        // Returns the allergen title when name is null, so wrappers built from getName still get
        // the title when only setAllergen was called.
        return name != null ? name : allergen;
    }

    public void setName(String descr) {
        this.name = descr;
    }

    public void setAllergen(String title) {
        this.allergen = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return this.image;
    }

    public AllergenType getType() {
        return this.type;
    }

    public void setType(AllergenType type){
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof Allergen)) {
            return false;
        }
        Allergen allergen = (Allergen) obj;
        // Equality rests on name alone; id, image and type are not compared.
        return name.equals(allergen.name);
    }
}
