/*
 * Declares the accessors for one e-book layout list entry: two Strings plus a RealmList of layout
 * items, the middle level between the e-book and its items.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutItemRecord;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_ebook_EBookLayoutLstRecordRealmProxyInterface {
    public String realmGet$foodCategoryID();
    public void realmSet$foodCategoryID(String value);
    public String realmGet$foodCategoryName();
    public void realmSet$foodCategoryName(String value);
    /**
     * On a managed object Realm returns a live list, so adding or removing items changes the
     * stored data and must happen inside a write transaction.
     */
    public RealmList<EBookLayoutItemRecord> realmGet$layout();
    public void realmSet$layout(RealmList<EBookLayoutItemRecord> value);
}
