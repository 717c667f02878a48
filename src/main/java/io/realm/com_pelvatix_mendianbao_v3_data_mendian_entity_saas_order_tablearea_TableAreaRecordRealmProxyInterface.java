/*
 * Declares the realmGet$/realmSet$ pair for each persisted property of a table area record: area
 * identity and description Strings, the shopID and groupID Strings, and three required ints, num,
 * sortIndex and isActive.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablearea_TableAreaRecordRealmProxyInterface {

    public String realmGet$areaKey();
    public void realmSet$areaKey(String value);
    public String realmGet$areaID();
    public void realmSet$areaID(String value);
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$areaNote();
    public void realmSet$areaNote(String value);
    public int realmGet$num();
    public void realmSet$num(int value);
    public int realmGet$sortIndex();
    public void realmSet$sortIndex(int value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    /**
     * isActive is an int rather than a boolean, so any integer can be stored, and it never holds
     * null.
     */
    public int realmGet$isActive();
    public void realmSet$isActive(int value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public String realmGet$foodCategoryCodeLst();
    public void realmSet$foodCategoryCodeLst(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
}
