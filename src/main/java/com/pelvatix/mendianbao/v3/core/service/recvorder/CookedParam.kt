package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.ChangeStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * Parameters for marking an order's food as ready.
 */
class CookedParam(
        /**order_key 外健**/
        val orderKey: String,
        /**takeout_remark   出餐时呈现备注(出餐环节)**/
        val takeoutRemark: String? = null,
        /**change_status	状态变化**/
        val changeStatus: ChangeStatus

):BaseParams {
    /**
     * Sends the order key, the remark (empty when none) and the numeric value of the status change.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {

        return hashMapOf(
                "orderKey" to this.orderKey,
                "takeoutRemark" to (takeoutRemark ?: ""),
                "changeStatus" to this.changeStatus.value.toString()
                )
    }
}
