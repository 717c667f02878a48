/*
 * Declares the single accessor pair for a set food's detail: a RealmList of FoodSetRecord groups,
 * linked from FoodRecord.setFoodDetailJson.
 */
package io.realm;

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodSetRecord;

public interface com_pelvatix_mendianbao_v3_data_mendian_entity_saas_base_food_SetFoodDetailJsonRecordRealmProxyInterface {
    public RealmList<FoodSetRecord> realmGet$foodLst();
    public void realmSet$foodLst(RealmList<FoodSetRecord> value);
}
