/*
 * Declares the accessors for one selectable item inside a set-food group: a food and unit
 * reference, a quantity, an int selected field and three price values held as text.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetItemRecordRealmProxyInterface {
    public String realmGet$foodKey();
    public void realmSet$foodKey(String value);
    public String realmGet$foodName();
    public void realmSet$foodName(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$unitKey();
    public void realmSet$unitKey(String value);
    /**
     * number and the price fields are Strings, so totals such as price plus addPrice need parsing
     * first.
     */
    public String realmGet$number();
    public void realmSet$number(String value);
    /**
     * selected is the only int field here, and the interface puts no range on it.
     */
    public int realmGet$selected();
    public void realmSet$selected(int value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$addPrice();
    public void realmSet$addPrice(String value);
    public String realmGet$foodEstimateCost();
    public void realmSet$foodEstimateCost(String value);
}
