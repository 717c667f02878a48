/*
 * Declares one realmGet$/realmSet$ pair for each stored property of the shop info record. In
 * Realm's Java binding the text after the $ must equal the model field name: the Realm proxy
 * implements these pairs to read and write the managed row, while an unmanaged object keeps plain
 * field values. Most properties are String, two are int and one is a list of strings.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_shopinfo_ShopInfoRecordRealmProxyInterface {

    public String realmGet$shopID();
    public void realmSet$shopID(String value);
    /**
     * The port and the ad image interval are both held as String, so a caller that needs a number
     * must parse the text itself.
     */
    public String realmGet$webSocketServerPort();
    public void realmSet$webSocketServerPort(String value);
    public String realmGet$tel();
    public void realmSet$tel(String value);
    public String realmGet$shopName();
    public void realmSet$shopName(String value);
    public String realmGet$screen2AdImageIntervalTime();
    public void realmSet$screen2AdImageIntervalTime(String value);
    /**
     * Unlike the single-String image list on the shop parameter record, this one is a real
     * RealmList<String>, so Realm stores each element as its own value.
     */
    public RealmList<String> realmGet$screen2AdImageLst();
    public void realmSet$screen2AdImageLst(RealmList<String> value);
    public String realmGet$saasServer();
    public void realmSet$saasServer(String value);
    public String realmGet$operationMode();
    public void realmSet$operationMode(String value);
    public int realmGet$moneyWipeZeroType();
    public void realmSet$moneyWipeZeroType(int value);
    public int realmGet$kitchenPrintQuickModeAfterCheckouted();
    public void realmSet$kitchenPrintQuickModeAfterCheckouted(int value);
    public String realmGet$logoUrl();
    public void realmSet$logoUrl(String value);
    public String realmGet$imagePath();
    public void realmSet$imagePath(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$groupID();
    public void realmSet$groupID(String value);
    public String realmGet$deviceCode();
    public void realmSet$deviceCode(String value);
    public String realmGet$cityName();
    public void realmSet$cityName(String value);
    public String realmGet$brandName();
    public void realmSet$brandName(String value);
    public String realmGet$brandLogoImg();
    public void realmSet$brandLogoImg(String value);
    public String realmGet$brandID();
    public void realmSet$brandID(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
}
