/*
 * Declares four String getter/setter pairs in Realm's realmGet$/realmSet$ accessor form; each
 * setter takes the type its getter returns.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_channel_ChannelRecordRealmProxyInterface {
    public String realmGet$channelCode();
    public void realmSet$channelCode(String value);
    public String realmGet$channelID();
    public void realmSet$channelID(String value);
    public String realmGet$channelKey();
    public void realmSet$channelKey(String value);
    public String realmGet$channelName();
    public void realmSet$channelName(String value);
}
