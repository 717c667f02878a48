/*
 * Declares the accessors for an opening-time record: an ID and a name, an int unit, start and end
 * times as text, and two int fields.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_opentime_OpenTimeRecordRealmProxyInterface {
    public String realmGet$timeID();
    public void realmSet$timeID(String value);
    public String realmGet$timeName();
    public void realmSet$timeName(String value);
    public int realmGet$timeUnit();
    public void realmSet$timeUnit(int value);
    /**
     * startTime and endTime are Strings, and nothing here checks their format or that the start
     * comes before the end.
     */
    public String realmGet$startTime();
    public void realmSet$startTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public int realmGet$onlineFlag();
    public void realmSet$onlineFlag(int value);
    public int realmGet$active();
    public void realmSet$active(int value);
}
