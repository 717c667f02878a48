/*
 * Declares the four String accessor pairs through which Realm reads and writes one e-book layout
 * item, the innermost level of the e-book's nested layout lists.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutItemRecordRealmProxyInterface {
    public String realmGet$layoutType();
    public void realmSet$layoutType(String value);
    public String realmGet$S1();
    public void realmSet$S1(String value);
    public String realmGet$S2();
    public void realmSet$S2(String value);
    public String realmGet$B();
    public void realmSet$B(String value);
}
