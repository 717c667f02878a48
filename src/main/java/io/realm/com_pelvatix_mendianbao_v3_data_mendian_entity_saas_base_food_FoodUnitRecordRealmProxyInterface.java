/*
 * Declares the accessors for one unit of a food: a key, a name and a code, then a set of price
 * variants, all stored as Strings. FoodRecord holds these in its units list.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodUnitRecordRealmProxyInterface {
    public String realmGet$unitKey();
    public void realmSet$unitKey(String value);
    public String realmGet$unit();
    public void realmSet$unit(String value);
    public String realmGet$unitCode();
    public void realmSet$unitCode(String value);
    /**
     * Every price here is a String, so comparing or adding prices needs a numeric parse, and empty
     * text has no numeric value.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$wdPrice();
    public void realmSet$wdPrice(String value);
    public String realmGet$vipPrice();
    public void realmSet$vipPrice(String value);
    public String realmGet$originalPrice();
    public void realmSet$originalPrice(String value);
    public String realmGet$onlineZtPrice();
    public void realmSet$onlineZtPrice(String value);
    public String realmGet$onlineWmPrice();
    public void realmSet$onlineWmPrice(String value);
    public String realmGet$onlineTsPrice();
    public void realmSet$onlineTsPrice(String value);
    /**
     * The special prices are six fixed fields rather than a list, so a seventh would need a new
     * accessor pair.
     */
    public String realmGet$specialPrice();
    public void realmSet$specialPrice(String value);
    public String realmGet$specialPrice2();
    public void realmSet$specialPrice2(String value);
    public String realmGet$specialPrice3();
    public void realmSet$specialPrice3(String value);
    public String realmGet$specialPrice4();
    public void realmSet$specialPrice4(String value);
    public String realmGet$specialPrice5();
    public void realmSet$specialPrice5(String value);
    public String realmGet$specialPrice6();
    public void realmSet$specialPrice6(String value);
}
