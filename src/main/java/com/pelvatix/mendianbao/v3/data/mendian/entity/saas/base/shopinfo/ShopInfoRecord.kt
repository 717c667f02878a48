/*
 * Holds a shop's details as a Realm object: the string fields default to null and the two Int
 * settings default to 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Kept open, with a default for every parameter so Kotlin generates the no-argument constructor
 * Realm needs; the ad image list uses RealmList so Realm can store it.
 */
open class ShopInfoRecord(
        var address: String? = null,
        var kitchenPrintQuickModeAfterCheckouted: Int = 0,
        var imagePath: String? = null,
        var screen2AdImageLst: RealmList<String>? = null,
        var groupID: String? = null,
        var shopName: String? = null,
        var deviceCode: String? = null,
        var moneyWipeZeroType: Int = 0,
        var logoUrl: String? = null,
        var groupName: String? = null,
        var operationMode: String? = null,
        var saasServer: String? = null,
        var cityName: String? = null,
        var brandID: String? = null,
        var brandName: String? = null,
        var screen2AdImageIntervalTime: String? = null,
        var tel: String? = null,
        var webSocketServerPort: String? = null,
        var shopID: String? = null,
        var brandLogoImg: String? = null
) : RealmObject()
