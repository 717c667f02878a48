/*
 * Turns an order, a promotion JSON string and optional extras into the string map that the cloud
 * promotion call sends as its request. Two keys are always set, and each optional key is added
 * only when its value holds something meaningful.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.excuteby

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams

class ExcuteByPromotionV2Params(
    order: OrderModel,
    private val promotionJson: String,
    isFjz: Boolean,
    private val giftPWDs: String? = null,
    private val foodItemKey: String? = null,
    private val number: Int = -1,
    private val crmChannelID: String? = null,
    private val source: String = "PC",
    private val customerVoucherLst: String? = null) : OrderParams(order, isFjz), BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {

        // The order key and promotion data are sent even when empty.
        val parameters = hashMapOf(
                "orderKey" to order.saasOrderKey,
                "promotionProgramData" to promotionJson
        )

        //设置FJZ标志
        if (isFjz) {
            parameters["FJZFlag"] = "FJZ"
        }

        //设置赠送券密码
        if (!giftPWDs.isNullOrEmpty()) {
            parameters["giftPWDs"] = giftPWDs
        }

        //设置当前菜品Key
        if (!foodItemKey.isNullOrEmpty()) {
            parameters["currItemKey"] = foodItemKey
        }

        //设置团购券个数
        if (number > 0) {
            // A count of 3 is sent as "3", while 0 or the default -1 leaves the key out.
            parameters["groupVoucherCount"] = number.toString()
        }

        //设置CRM渠道ID
        if (!crmChannelID.isNullOrEmpty()) {
            parameters["crmChannelID"] = crmChannelID.toString()
        }

        //设置消费来源
        if (!TextUtils.isEmpty(source)) {
            // Because source defaults to "PC", this key is sent unless a caller passes an empty
            // string.
            parameters["source"] = source
        }

        //设置优惠券
        if (!customerVoucherLst.isNullOrEmpty()) {
            parameters["customerVoucherLst"] = customerVoucherLst.toString()
        }

        // The map is mutable, so the receiver can still change it.
        return parameters
    }
}
