/*
 * Declares getter/setter pairs for four fields, three String and one int, in Realm's
 * realmGet$/realmSet$ accessor form.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_basedataversion_BaseDataVersionRecordRealmProxyInterface {
    public String realmGet$baseTypeName();
    public void realmSet$baseTypeName(String value);
    public String realmGet$lastUpdateTime();
    public void realmSet$lastUpdateTime(String value);
    public String realmGet$locallastUpdateTime();
    public void realmSet$locallastUpdateTime(String value);
    public int realmGet$msgType();
    public void realmSet$msgType(int value);
}
