/*
 * Persists a set food's detail as a Realm object holding a nullable RealmList of FoodSetRecord
 * items.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmList
import io.realm.RealmObject

open class SetFoodDetailJsonRecord(

        var foodLst: RealmList<FoodSetRecord>? = null

) : RealmObject()
