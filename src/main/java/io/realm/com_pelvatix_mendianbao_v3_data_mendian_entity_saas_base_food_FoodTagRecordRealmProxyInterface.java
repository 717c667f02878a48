/*
 * Declares the accessors Realm uses for a food tag record. Most fields are Strings; userVisable
 * and isActive are the int fields.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodTagRecordRealmProxyInterface {
    public String realmGet$tagType();
    public void realmSet$tagType(String value);
    /**
     * The accessors follow the field spelled userVisable, so callers must use that spelling.
     */
    public int realmGet$userVisable();
    public void realmSet$userVisable(int value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$tagName();
    public void realmSet$tagName(String value);
    public int realmGet$isActive();
    public void realmSet$isActive(int value);
    /**
     * paramsJson is a single String, and these accessors do no parsing.
     */
    public String realmGet$paramsJson();
    public void realmSet$paramsJson(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$actionTime();
    public void realmSet$actionTime(String value);
    public String realmGet$tagDesc();
    public void realmSet$tagDesc(String value);
    /**
     * foodIDs and foodCount are separate Strings, and nothing here keeps the count equal to the
     * number of IDs held in foodIDs.
     */
    public String realmGet$foodIDs();
    public void realmSet$foodIDs(String value);
    /**
     * foodCount is text, so numeric use needs a parse.
     */
    public String realmGet$foodCount();
    public void realmSet$foodCount(String value);
}
