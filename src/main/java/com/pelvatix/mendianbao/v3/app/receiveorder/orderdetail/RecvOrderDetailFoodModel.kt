/*
 * Holds one food line of an order detail as read-only fields that default to null or false, and
 * flags lines whose unit key is the "-1" marker.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail

import java.math.BigDecimal

class RecvOrderDetailFoodModel(
        val originalPrice: BigDecimal? = null,
        val discount: Boolean = false,
        val setFood: Boolean = false,
        val setFoodDetailList: String? = null,
        val foodRemark: String? = null,
        val itemKey: String? = null,
        val sfDetail: String? = null,
        val unitKey: String? = null,
        val number: BigDecimal? = null,
        val foodName: String? = null,
        val unit: String? = null,
        val payPrice: BigDecimal? = null,
        val price: BigDecimal? = null,
        val unitCode: String? = null,
        val vipPrice: BigDecimal? = null,
        val takeoutPackagingFee: BigDecimal? = null) {

    /**
     * Gives true only for exactly "-1"; a null key or another key such as "12" gives false.
     */
    fun needBinding(): Boolean {
        return unitKey != null && unitKey == "-1"
    }
}
