/*
 * Declares the accessors for one group in a set food: two int fields, a category name and a
 * RealmList of the items in the group.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetItemRecord;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_FoodSetRecordRealmProxyInterface {
    public int realmGet$canSwitch();
    public void realmSet$canSwitch(int value);
    public int realmGet$chooseCount();
    public void realmSet$chooseCount(int value);
    public String realmGet$foodCategoryName();
    public void realmSet$foodCategoryName(String value);
    /**
     * items holds FoodSetItemRecord entries, and on a managed object it is a live list.
     */
    public RealmList<FoodSetItemRecord> realmGet$items();
    public void realmSet$items(RealmList<FoodSetItemRecord> value);
}
