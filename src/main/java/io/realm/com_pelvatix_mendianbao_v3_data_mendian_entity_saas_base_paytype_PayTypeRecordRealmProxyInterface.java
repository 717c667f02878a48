/*
 * Declares the accessors for a pay type record: an int settleFlag and five String fields,
 * including the text tuanFlag.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_paytype_PayTypeRecordRealmProxyInterface {
    public int realmGet$settleFlag();
    public void realmSet$settleFlag(int value);
    public String realmGet$QRCodeType();
    public void realmSet$QRCodeType(String value);
    public String realmGet$QRCodeTypeName();
    public void realmSet$QRCodeTypeName(String value);
    /**
     * deviceLst is a single String, and these accessors do no splitting.
     */
    public String realmGet$deviceLst();
    public void realmSet$deviceLst(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    /**
     * tuanFlag is a String while settleFlag is an int, so the two flags cannot be compared or
     * handled the same way.
     */
    public String realmGet$tuanFlag();
    public void realmSet$tuanFlag(String value);
}
