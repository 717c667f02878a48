/*
 * Holds one pay-type entry as an object that Realm can persist.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype

import io.realm.RealmObject

/**
 * Realm needs the class open and a no-argument constructor; defaults on every parameter supply
 * that constructor, and no primary key is declared.
 */
open class PayTypeRecord (
        var settleFlag : Int = 0,
        var QRCodeTypeName : String? = null,
        var deviceLst : String? = null,
        var remark : String? = null,
        var tuanFlag : String? = null,
        var QRCodeType : String? = null
) : RealmObject()
