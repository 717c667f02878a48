/*
 * Declares the accessors for an order note record: an ID, a name, a help code and a group as text,
 * int type and sort fields, and a price adjustment made of an int type with a String value.
 */
package io.realm;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ordernote_OrderNoteRecordRealmProxyInterface {
    public String realmGet$itemID();
    public void realmSet$itemID(String value);
    public String realmGet$notesName();
    public void realmSet$notesName(String value);
    public String realmGet$notesHelpCode();
    public void realmSet$notesHelpCode(String value);
    public int realmGet$notesType();
    public void realmSet$notesType(int value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public int realmGet$sortIndex();
    public void realmSet$sortIndex(int value);
    /**
     * addPriceType is an int while addPriceValue is text, so applying the adjustment needs a parse
     * of the value.
     */
    public int realmGet$addPriceType();
    public void realmSet$addPriceType(int value);
    public String realmGet$addPriceValue();
    public void realmSet$addPriceValue(String value);
    /**
     * shopID is a plain String with no link to any shop record.
     */
    public String realmGet$shopID();
    public void realmSet$shopID(String value);
}
