/*
 * Stores one unit of a food item and its many prices as a Realm object; every value is a nullable
 * String, kept as given with no parsing or checks.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmObject

/**
 * Realm needs the class open and a no-argument constructor, which Kotlin provides here because
 * every parameter has a default.
 */
open class FoodUnitRecord(

        var onlineZtPrice: String? = null,

        var originalPrice: String? = null,

        var specialPrice5: String? = null,

        var unitKey: String? = null,

        var specialPrice4: String? = null,

        var unit: String? = null,

        var specialPrice6: String? = null,

        var onlineTsPrice: String? = null,

        var price: String? = null,

        var specialPrice3: String? = null,

        var specialPrice2: String? = null,

        var unitCode: String? = null,

        var vipPrice: String? = null,

        var onlineWmPrice: String? = null,

        var wdPrice: String? = null,

        var specialPrice: String? = null

) : RealmObject()
