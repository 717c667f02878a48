/*
 * Declares the accessors Realm uses for an e-book record, the top of a two-level nesting:
 * layoutLst holds layout list entries, and each entry holds its own list of layout items.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutLstRecord;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookRecordRealmProxyInterface {
    public String realmGet$ebookID();
    public void realmSet$ebookID(String value);
    public String realmGet$deviceModel();
    public void realmSet$deviceModel(String value);
    /**
     * Setting this on a managed object replaces the stored list contents rather than keeping a
     * reference to the passed list.
     */
    public RealmList<EBookLayoutLstRecord> realmGet$layoutLst();
    public void realmSet$layoutLst(RealmList<EBookLayoutLstRecord> value);
    public String realmGet$coverUrl();
    public void realmSet$coverUrl(String value);
    public String realmGet$coverHWP();
    public void realmSet$coverHWP(String value);
}
