/*
 * Declares the realmGet$/realmSet$ pair for each persisted property of a table status record. The
 * record ties a table (tableCode, tableName) to an order key, area fields, person counts, a lock
 * holder and flag values. Status, counts and flags are required ints, and the order amount and
 * create time are Strings.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_order_tablestatus_TableStatusRecordRealmProxyInterface {

    public String realmGet$saasOrderKey();
    public void realmSet$saasOrderKey(String value);
    public String realmGet$tableCode();
    public void realmSet$tableCode(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$tableName();
    public void realmSet$tableName(String value);
    public String realmGet$bookOrderNo();
    public void realmSet$bookOrderNo(String value);
    /**
     * areaName, areaKey and areaID repeat the table area record's properties by value as plain
     * Strings rather than as a Realm link, so the two records stay connected only while these
     * values match.
     */
    public String realmGet$areaName();
    public void realmSet$areaName(String value);
    public String realmGet$areaKey();
    public void realmSet$areaKey(String value);
    public String realmGet$areaID();
    public void realmSet$areaID(String value);
    public int realmGet$tableStatus();
    public void realmSet$tableStatus(int value);
    public String realmGet$userInfo();
    public void realmSet$userInfo(String value);
    public String realmGet$unionTableGroupName();
    public void realmSet$unionTableGroupName(String value);
    public String realmGet$clearFlag();
    public void realmSet$clearFlag(String value);
    public int realmGet$isTemporary();
    public void realmSet$isTemporary(int value);
    public int realmGet$isRoom();
    public void realmSet$isRoom(int value);
    public String realmGet$lockedBy();
    public void realmSet$lockedBy(String value);
    /**
     * defaultPerson and currPerson are independent ints that Realm does not relate to each other,
     * so a currPerson above defaultPerson, or a negative one, can be stored.
     */
    public int realmGet$defaultPerson();
    public void realmSet$defaultPerson(int value);
    public int realmGet$currPerson();
    public void realmSet$currPerson(int value);
    public int realmGet$childTableIndex();
    public void realmSet$childTableIndex(int value);
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    public int realmGet$sortIndexX();
    public void realmSet$sortIndexX(int value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public int realmGet$isSelfOrder();
    public void realmSet$isSelfOrder(int value);
    /**
     * orderTotalAmount and orderCreateTime are text, so sorting by them in Realm is a string sort:
     * for example, "9" sorts after "10" because '9' is greater than '1'.
     */
    public String realmGet$orderTotalAmount();
    public void realmSet$orderTotalAmount(String value);
    public String realmGet$orderCreateTime();
    public void realmSet$orderCreateTime(String value);
}
