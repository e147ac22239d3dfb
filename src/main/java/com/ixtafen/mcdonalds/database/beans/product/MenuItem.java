/*
 * One selectable product within a menu option, identified by option id, product id and type, with
 * value equality across all three fields. The JSON sample shows the same product id under several
 * types, so type is part of the identity.
 */
package com.ixtafen.mcdonalds.database.beans.product;

/* [{"option_id":1,"product_id":21,"type":"drink"},
 {"option_id":1,"product_id":23,"type":"drink"},
 {"option_id":1,"product_id":24,"type":"drink"},
 {"option_id":1,"product_id":10,"type":"drink"},
 {"option_id":1,"product_id":12,"type":"drink"},
 {"option_id":1,"product_id":10,"type":"salad"},
 {"option_id":1,"product_id":12,"type":"salad"},
 {"option_id":1,"product_id":10,"type":"side"},
 {"option_id":1,"product_id":12,"type":"side"}
 ] */


public class MenuItem {

    private Integer option_id;
    private Integer product_id;
    private String type;

    public String getType() {

        return type;
    }

    public void setType(String type) {

        this.type = type;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuItem)) return false;

        MenuItem menuItem = (MenuItem) o;

        // Boxed Integers are compared with equals, so values match rather than object identity;
        // product 10 as drink differs from product 10 as side.
        if (!option_id.equals(menuItem.option_id)) return false;
        if (!product_id.equals(menuItem.product_id)) return false;
        if (!type.equals(menuItem.type)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, so equal items land in the same bucket
        // of hash sets and maps.
        int result = type.hashCode();
        result = 31 * result + product_id.hashCode();
        result = 31 * result + option_id.hashCode();
        return result;
    }
}
